package com.jaldavia.gift.magic;

/**
 * The view of the magic-gift dialog. The magic requests answer over the room channel, not through
 * the presenter, so the presenter has nothing to call back here.
 */
public interface IMagicView {
}
