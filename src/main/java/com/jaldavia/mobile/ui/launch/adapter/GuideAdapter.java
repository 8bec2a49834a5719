/*
 * Pager adapter that shows a given list of ImageViews, one per page. Each page adds its view to
 * the container and returns that same view as its key. isViewFromObject compares by identity, and
 * destroyItem removes the view again.
 */
package com.jaldavia.mobile.ui.launch.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideAdapter extends PagerAdapter {
    private List<ImageView> pageViews = new ArrayList<>();

    public GuideAdapter() {
    }

    public GuideAdapter(List<ImageView> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }
}
