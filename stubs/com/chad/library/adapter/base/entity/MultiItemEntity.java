// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x-androidx (com.chad.library): MultiItemEntity.
package com.chad.library.adapter.base.entity;

/** An item of a BaseMultiItemQuickAdapter; its item type picks the row layout. */
public interface MultiItemEntity {
    int getItemType();
}
