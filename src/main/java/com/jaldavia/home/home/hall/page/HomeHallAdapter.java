/*
 * Binds each HallRoomBean into one hall grid cell: a circular avatar, a tag image, an optional
 * badge, the title, an "ID：" label, an animated online GIF and the online count drawn as a row of
 * digit images. convert hands every bind to fillItem, which sets every view again because holders
 * are recycled and old values would otherwise remain. fillItem splits the count into decimal
 * digits, and createDigitView turns each digit into a fixed-size ImageView whose drawable is
 * looked up by name.
 */
package com.jaldavia.home.home.hall.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaldavia.home.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.bean.HallRoomBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeHallAdapter extends BaseQuickAdapter<HallRoomBean, BaseViewHolder> {

    /**
     * The list passed in becomes the adapter's data, and every row inflates home_hall_page_item.
     */
    public HomeHallAdapter(@Nullable List<HallRoomBean> data) {
        super(R.layout.home_hall_page_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HallRoomBean item) {
        fillItem(helper, item);
    }

    protected void fillItem(BaseViewHolder holder, HallRoomBean itemObject) {

        ImageView ivAvatar = holder.getView(R.id.home_iv_hall_avatar);
        ImageView ivSort = holder.getView(R.id.home_iv_hall_sort);
        ImageView ivTag = holder.getView(R.id.home_iv_hall_tag);
        TextView tvErbanNo = holder.getView(R.id.home_iv_hall_id);
        TextView tvTitle = holder.getView(R.id.home_tv_hall_tittle);
        ImageView ivDlna = holder.getView(R.id.home_iv_hall_lively);
        LinearLayout llOnline = holder.getView(R.id.home_ll_hall_online);

        int onlineNum = itemObject.getOnlineNum();
        // All image loads take their Context from the lively view, since every view here belongs
        // to the same inflated item.
        ImageLoadUtils.loadCircleWithDrawable(ivDlna.getContext(),
                itemObject.getAvatar(), ivAvatar,R.drawable.user_default_head);
        ImageLoadUtils.loadPlainImage(ivDlna.getContext(), itemObject.getTagPict(), ivTag);
        // A null or empty badge hides the badge view; otherwise it is made visible again, which
        // undoes a GONE left by an earlier bind of this recycled holder.
        if (TextUtils.isEmpty(itemObject.getBadge())) {
            ivSort.setVisibility(View.GONE);
        } else {
            ivSort.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadCircleWithDrawable(ivDlna.getContext(),
                    itemObject.getBadge(), ivSort,R.drawable.home_sort);
        }
        tvTitle.setText(itemObject.getTitle());
        tvErbanNo.setText("ID：" + itemObject.getErbanNo());
        ImageLoadUtils.loadGifResource(ivDlna.getContext(),R.drawable.home_hall_online,ivDlna);

        // Online count is shown as one drawable per digit, most significant first
        llOnline.removeAllViews();
        // Counts 0 to 9 take the single-view branch, so zero still shows one "0" image.
        if (onlineNum >= 10) {
            List<ImageView> imgOnlines = new ArrayList<>();
            // Digits are peeled off least significant first: for 305 the loop adds 5 and then 0,
            // leaving 3 for the add after the loop, and the reverse gives the order 3, 0, 5.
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

    /**
     * Builds one digit view sized 7 by 10 dp, with the drawable named "home_broadcast_" plus the
     * number as its background.
     */
    private ImageView createDigitView(Context context, int number) {
        ImageView imageView = new ImageView(context);

        String digitResName = "home_broadcast_" + number;
        // getIdentifier returns 0 when no drawable has that name, for example for a negative
        // count, and a background id of 0 leaves the view with no image.
        int resId = context.getResources().getIdentifier(digitResName, "drawable", mContext.getPackageName());
        imageView.setBackgroundResource(resId);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = DensityUtil.dpToPx(context, 7f);
        layoutParams.height = DensityUtil.dpToPx(context, 10f);
        imageView.setLayoutParams(layoutParams);

        return imageView;
    }
}
