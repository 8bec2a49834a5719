package com.jaldavia.gift.shop;

/**
 * The expired-items screen. Its two pages load and renew their own lists, so the screen itself
 * gets no callbacks.
 */
public interface IGiftExpireView {
}
