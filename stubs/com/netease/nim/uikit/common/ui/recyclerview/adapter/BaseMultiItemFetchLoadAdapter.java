// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.common.ui.recyclerview.adapter.
// BaseMultiItemFetchLoadAdapter): a RecyclerView adapter for lists with several item kinds (such as
// message lists). A subclass names each item's view type and makes an ItemBinder (e.g. a
// MsgViewHolderBase) per type; the adapter creates the item views through it and binds each item.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultiItemFetchLoadAdapter<T>
        extends RecyclerView.Adapter<BaseMultiItemFetchLoadAdapter.ItemHolder<T>> {

    /** Creates and binds the view of one kind of item. */
    public abstract static class ItemBinder<T> {
        protected abstract View createView(ViewGroup parent);

        protected abstract void bind(T item, int position);
    }

    public static class ItemHolder<T> extends RecyclerView.ViewHolder {
        final ItemBinder<T> binder;

        ItemHolder(View itemView, ItemBinder<T> binder) {
            super(itemView);
            this.binder = binder;
        }
    }

    private final List<T> data = new ArrayList<>();

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /** Shows the given items instead of the current ones. */
    public void setNewData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    protected abstract int getViewType(T item);

    protected abstract ItemBinder<T> createItemBinder(int viewType);

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(data.get(position));
    }

    @NonNull
    @Override
    public ItemHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBinder<T> binder = createItemBinder(viewType);
        return new ItemHolder<>(binder.createView(parent), binder);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder<T> holder, int position) {
        holder.binder.bind(data.get(position), position);
    }
}
