/*
 * Caches the child views of one inflated list-item layout so repeated lookups skip findViewById.
 * obtain either inflates a new item view, which stores this helper in its own tag, or takes the
 * helper back out of a recycled convertView's tag and reuses it when the layout id matches.
 * Callers fetch children through getView or setText, which both go through the SparseArray cache,
 * and then return getConvertView to the list.
 */
package com.jaldavia.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

/**
 * 解决findViewById（）性能问题的类
 * BaseAdapterHelper是一个存储性能改进的数据结构，
 * 在ListView/GridView中缓存convertView中所有的views
 */
public class BaseAdapterHelper {

    /**
     * Holds the bound item set through setTag; this is separate from convertView's tag, which
     * always stays this helper.
     */
    Object tag;

    private final Context context;

    /**
     * Maps a view id to the child found under convertView, filled lazily by findViewById.
     */
    private final SparseArray<View> views;

    //最后一次的位置
    private int position;

    private int layoutId;

    private View convertView;

    protected BaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.layoutId = layoutId;
        this.views = new SparseArray<>();
        // Inflated without attaching, so the list adds the view itself; the tag set next is what
        // lets obtain recover this helper from a recycled view.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.convertView.setTag(this);
    }

    /**
     * 如果convertView为null，就生成一个新的BaseAdapterHelper对象
     * 否则，return/reuse存在的
     *
     * @param context      context
     * @param convertView  convertView
     * @param parent       parent
     * @param layoutId     layoutId
     * @param position     position
     * @return BaseAdapterHelper
     */
    public static BaseAdapterHelper obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new BaseAdapterHelper(context, parent, layoutId, position);
        }
        // The tag is cast without a check, so every convertView passed here is expected to have
        // been made by this class.
        BaseAdapterHelper holder = (BaseAdapterHelper) convertView.getTag();
        // A recycled view of another layout cannot be reused: for example, a convertView from
        // layout A when this row now needs B gets a freshly inflated view, and the old one is left
        // as it is.
        if (holder.layoutId != layoutId) {
            return new BaseAdapterHelper(context, parent, layoutId, position);
        }
        // A reused helper keeps its cached views but must report the row it now shows.
        holder.position = position;//不要忘记更新你的位置
        return holder;
    }

    /**
     * Retrieve the view we are searching for
     *
     * @param id the view id
     * @param <T> T
     * @return the view
     */
    public <T extends View> T getView(@IdRes int id) {
        return findViewById(id);
    }

    public BaseAdapterHelper setText(@IdRes int viewResId, CharSequence text) {
        TextView textView = findViewById(viewResId);
        textView.setText(text);
        return this;
    }

    public View getConvertView() {
        return convertView;
    }

    protected <T extends View> T findViewById(@IdRes int viewId) {
        View view = views.get(viewId);
        // A null entry means this id has not been looked up yet, so the tree is searched once and
        // the result is cached; later calls for the same id return the cached child.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
