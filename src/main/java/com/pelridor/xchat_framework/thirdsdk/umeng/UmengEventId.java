/*
 * Holds event identifier constants; it declares no members.
 */
package com.pelridor.xchat_framework.thirdsdk.umeng;

public class UmengEventId {
}
