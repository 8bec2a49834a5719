/*
 * Base for home list entries shown by a multi-type adapter, which calls getItemType from
 * MultiItemEntity to pick each row's layout. The type is whatever setItemType last stored, 0 by
 * default, unless a subclass overrides it. The two foot flags default to false.
 */
package com.jaldavia.service.api.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeBaseMultiItem implements MultiItemEntity {

    private int itemType;

    private boolean mIsShowFootEmpty;
    private boolean mIsShowFootHead;

    public boolean isShowFootEmpty() {
        return mIsShowFootEmpty;
    }

    public void setIsShowFootEmpty(boolean isShowFootEmpty) {
        mIsShowFootEmpty = isShowFootEmpty;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isShowFootHead() {
        return mIsShowFootHead;
    }

    public void setIsShowFootHead(boolean isShowFootHead) {
        mIsShowFootHead = isShowFootHead;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
