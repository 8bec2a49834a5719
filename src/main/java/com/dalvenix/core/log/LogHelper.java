/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalvenix.core.log;

public class LogHelper {
}
