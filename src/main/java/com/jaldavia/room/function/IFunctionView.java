package com.jaldavia.room.function;

/**
 * View of the room function sheet. The sheet pulls its items from the presenter; setting changes
 * come back to the room through room events, so the presenter calls nothing here.
 */
public interface IFunctionView {
}
