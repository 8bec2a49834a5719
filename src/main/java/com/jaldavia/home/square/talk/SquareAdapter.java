/*
 * Renders square-chat list rows of three kinds from HomeTalkInfo items: gift broadcasts and chat
 * bubbles on the left or right. The base multi-item adapter picks each row's layout from the
 * item's type. convertTalk then routes to a filler by that same type, so the layout registered for
 * a type and the filler chosen for it must agree. Broadcast rows fill avatars, names, gender icons
 * and a digit-image gift count, and add click listeners for profiles and room entry. Bubble rows
 * show an avatar, nickname, level badge and text.
 */
package com.jaldavia.home.square.talk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavia.home.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.bean.HomeTalkInfo;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SquareAdapter extends BaseMultiItemQuickAdapter<HomeTalkInfo, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, HomeTalkInfo item) {
        // convertTalk is protected, so a subclass can change the routing without overriding
        // convert.
        convertTalk(helper, item);
    }

    public SquareAdapter(List data) {
        super(data);
        // 2: 广播, 1: 左边气泡, 3: 右边气泡
        addItemType(2, R.layout.home_broadcast_item);
        addItemType(1, R.layout.home_square_left_item);
        addItemType(3, R.layout.home_square_right_item);
    }

    protected void convertTalk(BaseViewHolder helper, HomeTalkInfo info) {
        // A null item leaves the recycled row showing whatever it last held.
        if (info == null) {
            return;
        }
        switch (info.getItemType()) {
            case 1:
                convertLeft(helper, info);
                break;
            case 3:
                convertRight(helper, info);
                break;
            case 2:
                // 广播
                convertBroadcast(helper, info);
                break;
            // Types other than 1, 2 and 3 are left unfilled.
            default:
                break;
        }
    }

    /**
     * 处理广播
     */
    private void convertBroadcast(BaseViewHolder helper, HomeTalkInfo info) {
        LinearLayout homeLlLookHe = helper.getView(R.id.home_ll_look_he);// 看他
        LinearLayout homeLlGiftSize = helper.getView(R.id.home_ll_gift_size);          // 礼物数量
        ImageView homeIvSendPhoto = helper.getView(R.id.home_iv_send_photo);       // 送礼人头像
        ImageView homeIvSendGender = helper.getView(R.id.home_iv_send_gender);// 送礼人性别
        TextView homeTvSendName = helper.getView(R.id.home_tv_send_name);          // 送礼人昵称
        ImageView homeIvGiftIcon = helper.getView(R.id.home_iv_gift_icon);         // 礼物图标
        TextView homeTvGiftName = helper.getView(R.id.home_tv_gift_name);          // 礼物名称
        ImageView homeIvReceivePhoto = helper.getView(R.id.home_iv_receive_photo);       // 收礼人头像
        ImageView homeIvReceiveGender = helper.getView(R.id.home_iv_receive_gender);     // 收礼人性别
        TextView homeTvReceiveName = helper.getView(R.id.home_tv_receive_name);          // 收礼人昵称
        ImageView homeIvLively = helper.getView(R.id.home_iv_lively);

        // 动画
        ImageLoadUtils.loadGifResource(homeIvLively.getContext(), R.drawable.home_broadcast_lively, homeIvLively);
        // 数据
        ImageLoadUtils.loadPlainImage(homeIvSendPhoto.getContext(), info.getSendAvatar(), homeIvSendPhoto);
        ImageLoadUtils.loadPlainImage(homeIvReceivePhoto.getContext(), info.getReceiveAvatar(), homeIvReceivePhoto);
        homeTvSendName.setText(info.getSendNick());
        homeTvGiftName.setText(info.getGiftName());
        int giftNumber = info.getGiftNumber();
        // Rows are recycled, so digit views from the item this row showed before must be removed
        // before new ones are added.
        homeLlGiftSize.removeAllViews();
        if (giftNumber >= 10) {
            List<ImageView> imageViews = new ArrayList<>();
            int rest = giftNumber;
            // For 12, the loop adds 2 and leaves 1 in rest. The final add and the reverse then
            // give 1, 2 from left to right.
            while (rest >= 10) {
                int digit = rest % 10;
                imageViews.add(createDigitView(homeLlGiftSize.getContext(), digit));
                rest = rest / 10;
            }
            imageViews.add(createDigitView(homeLlGiftSize.getContext(), rest));
            Collections.reverse(imageViews);
            for (int i = 0; i < imageViews.size(); i++) {
                homeLlGiftSize.addView(imageViews.get(i));
            }
        } else {
            homeLlGiftSize.addView(createDigitView(homeLlGiftSize.getContext(), giftNumber));
        }
        homeTvReceiveName.setText(info.getReceiveNick());
        ImageLoadUtils.loadPlainImage(homeIvGiftIcon.getContext(), info.getGiftUrl(), homeIvGiftIcon);
        if (info.getSendGender() == 1) {
            homeIvSendGender.setImageResource(R.drawable.common_gender_man);
        } else {
            homeIvSendGender.setImageResource(R.drawable.icon_woman);
        }
        if (info.getReceiveGender() == 1) {
            homeIvReceiveGender.setImageResource(R.drawable.common_gender_man);
        } else {
            homeIvReceiveGender.setImageResource(R.drawable.icon_woman);
        }
        // 点击事件
        // 送礼人头像，点击查看资料
        homeIvSendPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are set again on every bind and capture this info, so a recycled row
                // opens the profile of the item it shows now. A uid of 0 or less is ignored.
                if (info.getSendUid() > 0) {
                    CommonConstant.gotoUserInfo(homeIvSendPhoto.getContext(), info.getSendUid());
                }
            }
        });
        // 收礼人头像，点击查看资料
        homeIvReceivePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getReceiveUid() > 0) {
                    CommonConstant.gotoUserInfo(homeIvReceivePhoto.getContext(), info.getReceiveUid());
                }
            }
        });

        // 看他 点击事件
        homeLlLookHe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Room entry uses the item's room uid, not a user uid, and is skipped when that
                // uid is 0 or less.
                if (info.getRoomUid() > 0) {
                    CommonConstant.intoRoom(homeLlLookHe.getContext(), info.getRoomUid());
                }
            }
        });
    }

    /**
     * 左边气泡
     */
    private void convertLeft(BaseViewHolder helper, HomeTalkInfo info) {
        ImageView homeRivSquareLeftAvatar = helper.getView(R.id.home_riv_square_left_avatar);    // 头像
        TextView homeTvSquareLeftNick = helper.getView(R.id.home_tv_square_left_nick);          // 昵称
        LevelView homeLvSquareLeftLevel = helper.getView(R.id.home_lv_square_left_level);        // 等级
        TextView homeTvSquareLeftContent = helper.getView(R.id.home_tv_square_left_content);    // 内容
        // There is no uid check here: the click passes getSendUid() through as it is.
        homeRivSquareLeftAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonConstant.gotoUserInfo(mContext, info.getSendUid());
            }
        });
        // The badge shows when either level is positive. For example, wealth 0 and charm 3 still
        // shows it with both values set, and only both at 0 or below hides it.
        if (info.getWealthLevel() > 0 || info.getCharmLevel() > 0) {
            homeLvSquareLeftLevel.setVisibility(View.VISIBLE);
            homeLvSquareLeftLevel.setExperLevel(info.getWealthLevel());
            homeLvSquareLeftLevel.setCharmLevel(info.getCharmLevel());
        } else {
            homeLvSquareLeftLevel.setVisibility(View.GONE);
        }
        ImageLoadUtils.loadImageNoCrop(mContext, info.getSendAvatar(), homeRivSquareLeftAvatar);
        homeTvSquareLeftNick.setText(info.getSendNick());
        homeTvSquareLeftContent.setText(info.getContent());
    }

    /**
     * 右边气泡
     */
    private void convertRight(BaseViewHolder helper, HomeTalkInfo info) {
        // Fills the same fields as the left bubble, but no avatar click listener is set here.
        ImageView homeRivSquareRightAvatar = helper.getView(R.id.home_riv_square_right_avatar);    // 头像
        TextView homeTvSquareRightNick = helper.getView(R.id.home_tv_square_right_nick);   // 昵称
        LevelView homeLvSquareRightLevel = helper.getView(R.id.home_lv_square_right_level);        // 等级
        TextView homeTvSquareRightContent = helper.getView(R.id.home_tv_square_right_content);  // 内容

        if (info.getWealthLevel() > 0 || info.getCharmLevel() > 0) {
            homeLvSquareRightLevel.setVisibility(View.VISIBLE);
            homeLvSquareRightLevel.setExperLevel(info.getWealthLevel());
            homeLvSquareRightLevel.setCharmLevel(info.getCharmLevel());
        } else {
            homeLvSquareRightLevel.setVisibility(View.GONE);
        }
        ImageLoadUtils.loadImageNoCrop(mContext, info.getSendAvatar(), homeRivSquareRightAvatar);
        homeTvSquareRightNick.setText(info.getSendNick());
        homeTvSquareRightContent.setText(info.getContent());
    }

    /**
     * 创建数字图片
     *
     * @param context 上下文
     * @param digit   数字
     * @return 显示该数字的图片视图
     */
    private ImageView createDigitView(Context context, int digit) {
        ImageView imageView = new ImageView(context);
        // Resources come from the row's context, but the package name comes from the adapter's
        // mContext. getIdentifier returns 0 when no drawable named home_broadcast_ plus the digit
        // exists.
        int drawableId = context.getResources().getIdentifier("home_broadcast_" + digit, "drawable", mContext.getPackageName());
        imageView.setBackgroundResource(drawableId);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
                .LayoutParams.WRAP_CONTENT);
        // The fixed 7 by 10 dp replaces the WRAP_CONTENT given to the constructor, so all digits
        // line up in equal slots.
        params.width = DensityUtil.dip2px(context, 7);
        params.height = DensityUtil.dip2px(context, 10);
        imageView.setLayoutParams(params);
        return imageView;
    }
}
