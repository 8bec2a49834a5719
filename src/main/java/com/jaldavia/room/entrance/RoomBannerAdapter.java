/*
 * Supplies banner pages to a rolling pager. Each page is an inflated image that shows the item's
 * picture with rounded corners and a placeholder, and opens the item's link in the in-app web page
 * when tapped.
 */
package com.jaldavia.room.entrance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo;

import java.util.List;

/**
 * 房间入口中的轮播图
 */
public class RoomBannerAdapter extends StaticPagerAdapter {
    private List<ActionDialogInfo> items;
    private Context context;
    private LayoutInflater inflater;

    public RoomBannerAdapter(List<ActionDialogInfo> items, Context context) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // getCount limits the positions the pager asks for, and a null list gives zero pages.
        final ActionDialogInfo info = items.get(position);
        ImageView imageView = (ImageView) inflater.inflate(R.layout.banner_page_item, container, false);
        ImageLoadUtils.loadRoundedWithPlaceholder(context, info.getAlertWinPic(), imageView,
                R.dimen.common_cover_round_size, R.drawable.ic_banner_default);
        // The listener captures this page's info, so each page opens its own item's link rather
        // than the last one built.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebViewActivity.start(context, info.getSkipUrl());
            }
        });
        return imageView;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }
}
