/*
 * Declares an empty class whose simple name OneKeyAliHelper uses as its log tag.
 */
package com.jaldavia.user.login.onekey;

public class OneKeyHelper {
}
