/*
 * Holds two empty nested classes, OnIntimateAgree and OnIntimateReject, which carry no fields.
 */
package com.jaldavia.intimate;

public class IntimateEvent {
    public static class OnIntimateAgree {

    }

    public static class OnIntimateReject {

    }
}
