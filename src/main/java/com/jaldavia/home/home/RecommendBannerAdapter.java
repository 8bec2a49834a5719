/*
 * Supplies image pages to a looping RollPagerView. getRealCount reports the banner count, and
 * getView builds a fresh ImageView for a given index, loads the banner picture into it and
 * forwards taps to an optional listener.
 */
package com.jaldavia.home.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.bean.RecommendBannerInfo;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public class RecommendBannerAdapter extends LoopPagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    /**
     * The caller's list is kept, not copied, so its size and contents must stay fixed while the
     * carousel shows it.
     */
    private List<RecommendBannerInfo> banners;

    public RecommendBannerAdapter(RollPagerView viewPager, Context context, List<RecommendBannerInfo> banners) {
        super(viewPager);
        this.context = context;
        this.banners = banners;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(ViewGroup container, int position) {
        // position is used directly as a list index, so it must fall within 0 to size - 1.
        final RecommendBannerInfo item = banners.get(position);
        // Inflating with attachToRoot false leaves adding the view to the pager.
        ImageView imageView = (ImageView) inflater.inflate(R.layout.banner_page_item, container, false);
        ImageLoadUtils.loadPlainImage(context, item.getAlertWinPic(), imageView);
        imageView.setOnClickListener(v -> onItemClick(item, v));
        return imageView;
    }

    private void onItemClick(RecommendBannerInfo item, View v) {
        // With no listener set, taps are ignored.
        if (itemClickListener != null) {
            itemClickListener.itemClick(item);
        }
    }

    @Override
    public int getRealCount() {
        return banners.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void itemClick(RecommendBannerInfo banner);
    }
}
