/*
 * Declares an empty class that holds no constants or other members.
 */
package com.jaldavia.mobile.moment;

public class MomentConstants {
}
