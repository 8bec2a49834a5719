/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package com.jaldavia.mobile.ui.me.shopping.listener;

public interface OnHeadWearCallback {
}
