package com.jaldavia.home.square;

/**
 * The lobby square screen (chat square and gift broadcast wall tabs). The tabs are fragments
 * with their own presenters, so the screen itself receives nothing.
 */
public interface ISquareView {
}
