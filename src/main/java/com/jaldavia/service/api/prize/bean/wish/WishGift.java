package com.jaldavia.service.api.prize.bean.wish;

import java.io.Serializable;

/**
 * A gift that can be wished for.
 */
public class WishGift implements Serializable {
}
