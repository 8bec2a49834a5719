/*
 * Static utility holder; the private constructor blocks instantiation.
 */
package com.pelridor.xchat_framework.thirdsdk.umeng;

public class UmengEventUtil {
    private UmengEventUtil() {
    }
}
