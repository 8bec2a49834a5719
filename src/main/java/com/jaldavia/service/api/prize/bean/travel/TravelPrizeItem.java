package com.jaldavia.service.api.prize.bean.travel;

import java.io.Serializable;

/**
 * A travel prize.
 */
public class TravelPrizeItem implements Serializable {
}
