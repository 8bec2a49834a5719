package com.jaldavia.service.api.prize.bean.travel;

import java.io.Serializable;

/**
 * The prizes a travel brought back.
 */
public class TravelPrizeMsg implements Serializable {
}
