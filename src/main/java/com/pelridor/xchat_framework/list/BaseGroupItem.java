/*
 * Abstract base for group rows, sharing BaseListItem's defaults with GroupItem typing.
 */
package com.pelridor.xchat_framework.list;

public abstract class BaseGroupItem extends BaseListItem implements GroupItem {

    public BaseGroupItem() {

    }

    public interface OnIndicatorClickListener {
    }
}
