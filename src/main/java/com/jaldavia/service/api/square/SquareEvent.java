/*
 * Groups square event types. OnSquareMessage has no fields, so the type alone is the whole signal.
 */
package com.jaldavia.service.api.square;

public class SquareEvent {
    public static class OnSquareMessage{

    }
}
