/*
 * Binds gift-broadcast entries into list rows. Each row shows the sender's and receiver's avatars,
 * names and gender icons, the gift name and icon, and the gift count drawn as a row of digit
 * images. convert hands each row to bindItem, which fills the views and attaches click handlers
 * that open a user profile or enter a room. createDigitView builds one fixed-size image per
 * decimal digit by looking up a drawable named after that digit.
 */
package com.jaldavia.home.square.broadcastwall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaldavia.home.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.xchat_core.im.custom.bean.message.BroadcastBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BroadcastAdapter extends BaseQuickAdapter<BroadcastBean, BaseViewHolder> {

    public BroadcastAdapter(@Nullable List<BroadcastBean> data) {
        super(R.layout.home_broadcast_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BroadcastBean item) {
        bindItem(helper, item);
    }

    /**
     * Rows are recycled, so every view is reset here from the current bean, and each listener
     * captures that bean rather than relying on the row position.
     */
    protected void bindItem(BaseViewHolder helper, final BroadcastBean bean) {
        LinearLayout lookAheLayout = helper.getView(R.id.home_ll_look_he);
        LinearLayout sizelayout = helper.getView(R.id.home_ll_gift_size);
        ImageView sendPhotoImage = helper.getView(R.id.home_iv_send_photo);
        ImageView sendGenderImage = helper.getView(R.id.home_iv_send_gender);
        TextView sendNameTv = helper.getView(R.id.home_tv_send_name);

        ImageView giftIcon = helper.getView(R.id.home_iv_gift_icon);
        TextView giftNameTv = helper.getView(R.id.home_tv_gift_name);
        ImageView receivePhotoImage = helper.getView(R.id.home_iv_receive_photo);
        ImageView receiveGenderImage = helper.getView(R.id.home_iv_receive_gender);
        TextView receiveNameTv = helper.getView(R.id.home_tv_receive_name);

        ImageView livelyImage = helper.getView(R.id.home_iv_lively);
        ImageLoadUtils.loadGifResource(livelyImage.getContext(), R.drawable.home_broadcast_lively, livelyImage);

        ImageLoadUtils.loadPlainImage(sendPhotoImage.getContext(), bean.getSendAvatar(), sendPhotoImage);
        ImageLoadUtils.loadPlainImage(receivePhotoImage.getContext(), bean.getReceiveAvatar(), receivePhotoImage);

        sendNameTv.setText(bean.getSendNick());
        giftNameTv.setText(bean.getGiftName());

        int giftNumber = bean.getGiftNumber();
        // Clears digit images left over from the previous item bound to this recycled row before
        // new ones are added.
        sizelayout.removeAllViews();
        // Values below 10, including 0, take the single-digit branch.
        if (giftNumber >= 10) {
            List<ImageView> imagesViewList = new ArrayList<>();
            // Digits come out least significant first: 123 gives 3, then 12 gives 2, and the loop
            // stops at 1, which the next line adds.
            while (giftNumber >= 10) {
                int giftNum = giftNumber % 10;
                imagesViewList.add(createDigitView(sizelayout.getContext(), giftNum));
                giftNumber /= 10;
            }
            imagesViewList.add(createDigitView(sizelayout.getContext(), giftNumber));

            // Reversing puts the most significant digit first, so 123 displays as 1, 2, 3.
            Collections.reverse(imagesViewList);
            for (int j = 0; j < imagesViewList.size(); j++) {
                sizelayout.addView(imagesViewList.get(j));
            }
        } else {
            sizelayout.addView(createDigitView(sizelayout.getContext(), giftNumber));
        }

        receiveNameTv.setText(bean.getReceiveNick());
        ImageLoadUtils.loadPlainImage(giftIcon.getContext(), bean.getGiftUrl(), giftIcon);

        // Gender 1 gets the male icon; any other value, including 0, gets the female icon.
        if (bean.getSendGender() == 1) {//性别
            sendGenderImage.setImageResource(R.drawable.common_gender_man);
        } else {
            sendGenderImage.setImageResource(R.drawable.icon_woman);
        }

        if (bean.getReceiveGender() == 1) {//性别
            receiveGenderImage.setImageResource(R.drawable.common_gender_man);
        } else {
            receiveGenderImage.setImageResource(R.drawable.icon_woman);
        }

        sendPhotoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a positive uid opens a profile; zero or a negative uid does nothing.
                if (bean.getSendUid() > 0) {
                    CommonConstant.gotoUserInfo(sendPhotoImage.getContext(), bean.getSendUid());
                }
            }
        });

        receivePhotoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getReceiveUid() > 0) {
                    CommonConstant.gotoUserInfo(receivePhotoImage.getContext(), bean.getReceiveUid());
                }
            }
        });

        lookAheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering the room likewise needs a positive room uid.
                if (bean.getRoomUid() > 0) {
                    CommonConstant.intoRoom(lookAheLayout.getContext(), bean.getRoomUid());
                }
            }
        });


    }

    private ImageView createDigitView(Context context, int digit) {
        ImageView imageView = new ImageView(context);
        // Resolves the drawable named home_broadcast_ plus the digit in the app's package;
        // getIdentifier returns 0 when no such resource exists.
        int drawableId = context.getResources().getIdentifier("home_broadcast_" + digit,
                "drawable", mContext.getPackageName());
        imageView.setBackgroundResource(drawableId);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each digit image is forced to 7 by 10 dp, converted to pixels for the device density,
        // which overrides the WRAP_CONTENT values.
        params.width = DensityUtil.dip2px(context, 7f);
        params.height = DensityUtil.dip2px(context, 10f);
        imageView.setLayoutParams(params);

        return imageView;
    }

}
