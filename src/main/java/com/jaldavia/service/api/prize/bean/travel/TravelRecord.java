package com.jaldavia.service.api.prize.bean.travel;

import java.io.Serializable;

/**
 * A line of the travel records.
 */
public class TravelRecord implements Serializable {
}
