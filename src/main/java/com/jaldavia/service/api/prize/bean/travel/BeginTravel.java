package com.jaldavia.service.api.prize.bean.travel;

import java.io.Serializable;

/**
 * The answer to starting a travel: its id and how long it lasts.
 */
public class BeginTravel implements Serializable {
}
