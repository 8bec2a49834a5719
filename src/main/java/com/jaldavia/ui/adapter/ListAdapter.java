/*
 * Generic BaseAdapter for ListView or GridView that keeps its own copy of the items and binds each
 * row through BaseAdapterHelper. getView resolves the layout id for each item, obtains a recycled
 * or new helper, and hands it to convert so the subclass can fill it. The mutators change the list
 * and then call notifyDataSetChanged so the list redraws.
 */
package com.jaldavia.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapter<T> extends BaseAdapter implements IAdapter<T>, IData<T> {

    private List<T> data;
    private int layoutId;

    public ListAdapter(int layoutId, List<T> data) {
        // Copies the caller's list, so later changes to that list are not seen here; null starts
        // with an empty list.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        this.layoutId = layoutId;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        return position >= data.size() ? null : data.get(position);
    }

    /**
     * 布局getViewTypeCount=1,默认getViewTypeCount=1。
     * 所有的view使用相同的layout
     */
    public int getItemLayoutId(T item, int position) {
        // Override this to vary layouts per item; obtain then inflates a new view whenever the
        // recycled view's layout id differs.
        return layoutId;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        BaseAdapterHelper helper = BaseAdapterHelper.obtain(parent.getContext(), convertView, parent, getItemLayoutId(item, position), position);
        convert(helper, item, position);
        helper.setTag(item);
        return helper.getConvertView();
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows at or beyond the data size report as disabled.
        return position < data.size();
    }

    public void addAll(List<T> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
    
}
