package com.jaldavia.room.top.more;

/**
 * View of the top "more" sheet. The sheet only reads the presenter (owner or not); the presenter
 * calls nothing back.
 */
public interface IMoreView {
}
