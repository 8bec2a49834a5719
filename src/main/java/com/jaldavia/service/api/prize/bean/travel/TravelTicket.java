package com.jaldavia.service.api.prize.bean.travel;

import java.io.Serializable;

/**
 * The travel tickets the user holds.
 */
public class TravelTicket implements Serializable {
}
