/*
 * Supplies the looping pages of a RollPagerView banner, one ImageView per BannerInfo. getView
 * inflates a page and loads the banner picture into it through ImageLoadUtils. It also attaches a
 * click handler that passes the BannerInfo to the listener set with setOnItemClickListener.
 * getRealCount gives the looping base adapter the number of distinct banners.
 */
package com.jaldavia.mobile.ui.home.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.pelridor.xchat_core.home.BannerInfo;

import java.util.List;

public class BannerAdapter extends LoopPagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<BannerInfo> banners;

    public BannerAdapter(RollPagerView viewPager, Context context, List<BannerInfo> banners) {
        super(viewPager);
        this.context = context;
        this.banners = banners;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(ViewGroup container, int position) {
        // position indexes the banners list directly, so it must lie between 0 and getRealCount()
        // minus one.
        final BannerInfo bannerInfo = banners.get(position);
        ImageView imageView = (ImageView) inflater.inflate(R.layout.banner_page_item, container, false);
        ImageLoadUtils.loadBannerImage(context, bannerInfo.getBannerPic(), imageView);
        // The final bannerInfo is captured per page, so each page reports its own banner when
        // clicked.
        imageView.setOnClickListener(v -> onItemClick(bannerInfo, v));

        return imageView;
    }

    @Override
    public int getRealCount() {
        return banners.size();
    }

    private void onItemClick(BannerInfo bannerInfo, View v) {
        if (itemClickListener != null) {
            itemClickListener.itemClick(bannerInfo);
        }
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void itemClick(BannerInfo bannerInfo);
    }
}
