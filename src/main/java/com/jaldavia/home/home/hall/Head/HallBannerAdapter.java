/*
 * Supplies the pages of a looping banner carousel, one image per banner entry. Each page shows the
 * entry's picture and passes the entry to an optional click listener that the host sets.
 */
package com.jaldavia.home.home.hall.Head;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaldavia.home.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.bean.HallBannerInfo;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public class HallBannerAdapter extends LoopPagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<HallBannerInfo.BannersBean> banners;
    private OnItemClickListener itemClickListener;

    public HallBannerAdapter(RollPagerView viewPager, Context context, List<HallBannerInfo.BannersBean> banners) {
        super(viewPager);
        this.context = context;
        this.banners = banners;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(ViewGroup container, int position) {
        HallBannerInfo.BannersBean bannersBean = banners.get(position);
        // The cast requires the root of banner_page_item to be an ImageView.
        ImageView view = (ImageView) inflater.inflate(R.layout.banner_page_item, container, false);
        ImageLoadUtils.loadPlainImage(context, bannersBean.getBannerPic(), view);
        // Each page captures its own bean, so a tap reports the banner that page shows.
        view.setOnClickListener((v) -> onBannerClicked(bannersBean, v));
        return view;
    }

    private void onBannerClicked(HallBannerInfo.BannersBean bannersBean, View v) {
        // The listener is read at tap time, so one set after the pages were built still gets taps;
        // with none set the tap is ignored.
        if (itemClickListener != null) itemClickListener.itemClick(bannersBean);
    }


    /**
     * The looping base class treats this as the count of distinct pages; an empty list gives zero.
     */
    @Override
    public int getRealCount() {
        return banners.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void itemClick(HallBannerInfo.BannersBean bannersBean);
    }
}
