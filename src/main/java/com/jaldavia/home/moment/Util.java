/*
 * Declares an empty public class with no fields or methods.
 */
package com.jaldavia.home.moment;

public class Util {
}
