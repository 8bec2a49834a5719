/*
 * Holds one nested type, OnShowChargeView, which has no fields or methods.
 */
package com.jaldavia.room.guide;

public class RoomGuideAction {

    public static class OnShowChargeView {

    }
}
