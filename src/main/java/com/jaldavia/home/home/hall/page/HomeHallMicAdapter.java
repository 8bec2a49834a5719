/*
 * Fills a hall room cell the same way HomeHallAdapter does: avatar, tag, optional badge, title, ID
 * text, the online GIF, and the online count shown as one image per digit. convert passes every
 * bind to fillItem. Because holders are recycled, fillItem resets the badge visibility and clears
 * the digit row each time, and createDigitView supplies the digit images. Unlike HomeHallAdapter,
 * this class has only a protected constructor and is given no list when it is built.
 */
package com.jaldavia.home.home.hall.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavia.home.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.bean.HallRoomBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeHallMicAdapter extends BaseQuickAdapter<HallRoomBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, HallRoomBean item) {
        fillItem(helper, item);
    }

    protected void fillItem(BaseViewHolder holder, HallRoomBean roomItem) {

        ImageView ivAvatar = holder.getView(R.id.home_iv_hall_avatar);
        ImageView ivSort = holder.getView(R.id.home_iv_hall_sort);
        ImageView ivTag = holder.getView(R.id.home_iv_hall_tag);
        TextView tvErbanNo = holder.getView(R.id.home_iv_hall_id);
        TextView tvTitle = holder.getView(R.id.home_tv_hall_tittle);
        ImageView ivDlna = holder.getView(R.id.home_iv_hall_lively);
        LinearLayout llOnline = holder.getView(R.id.home_ll_hall_online);

        int onlineNum = roomItem.getOnlineNum();
        ImageLoadUtils.loadCircleWithDrawable(ivDlna.getContext(),
                roomItem.getAvatar(), ivAvatar,R.drawable.user_default_head);
        ImageLoadUtils.loadPlainImage(ivDlna.getContext(), roomItem.getTagPict(), ivTag);
        // If the badge is empty the view is set to GONE, and if not it is set back to VISIBLE
        // before loading, with home_sort as the fallback drawable.
        if (TextUtils.isEmpty(roomItem.getBadge())) {
            ivSort.setVisibility(View.GONE);
        } else {
            ivSort.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadCircleWithDrawable(ivDlna.getContext(),
                    roomItem.getBadge(), ivSort,R.drawable.home_sort);
        }
        tvTitle.setText(roomItem.getTitle());
        // The ID label is the text "ID：" followed by the room's number.
        tvErbanNo.setText("ID：" + roomItem.getErbanNo());
        ImageLoadUtils.loadGifResource(ivDlna.getContext(),R.drawable.home_hall_online,ivDlna);

        // Online count is shown as one drawable per digit, most significant first
        llOnline.removeAllViews();
        if (onlineNum >= 10) {
            List<ImageView> imgOnlines = new ArrayList<>();
            // Each pass stores onlineNum % 10 and then divides by ten; 42 stores 2 and leaves 4,
            // which the line after the loop adds before the list is reversed to 4, 2.
            while (onlineNum >= 10) {
                int number = onlineNum % 10;
                ImageView imgDigit = createDigitView(llOnline.getContext(), number);
                imgOnlines.add(imgDigit);
                onlineNum /= 10;
            }
            ImageView imgDigit = createDigitView(llOnline.getContext(), onlineNum);
            imgOnlines.add(imgDigit);
            Collections.reverse(imgOnlines);
            for (int j = 0 ; j < imgOnlines.size(); j++) {
                llOnline.addView(imgOnlines.get(j));
            }
        } else {
            ImageView imgDigit = createDigitView(llOnline.getContext(), onlineNum);
            llOnline.addView(imgDigit);
        }
    }

    private ImageView createDigitView(Context context, int number) {
        ImageView imageView = new ImageView(context);

        String digitResName = "home_broadcast_" + number;
        // The resource name is built from the digit, so home_broadcast_0 through home_broadcast_9
        // must exist; an unknown name gives id 0 and an empty background.
        int resId = context.getResources().getIdentifier(digitResName, "drawable", mContext.getPackageName());
        imageView.setBackgroundResource(resId);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Width and height are converted from dp to pixels, so every digit has the same size
        // whatever its drawable's own size.
        layoutParams.width = DensityUtil.dpToPx(context, 7f);
        layoutParams.height = DensityUtil.dpToPx(context, 10f);
        imageView.setLayoutParams(layoutParams);

        return imageView;
    }

    /**
     * This constructor can only be called from this package or from a subclass; it passes 0 where
     * HomeHallAdapter passes its item layout.
     */
    protected HomeHallMicAdapter() {
        super(0);
    }
}
