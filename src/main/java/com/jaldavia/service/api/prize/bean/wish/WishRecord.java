package com.jaldavia.service.api.prize.bean.wish;

import java.io.Serializable;

/**
 * A line of the wish records.
 */
public class WishRecord implements Serializable {
}
