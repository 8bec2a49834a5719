/*
 * Empty marker interface with no methods; GiftSharePictureDialog implements it.
 */
package com.jaldavia.mobile.shape;

public interface GiftShapeBase {
}
