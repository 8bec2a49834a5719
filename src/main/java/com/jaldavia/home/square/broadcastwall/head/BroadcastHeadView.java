/*
 * Shows one gift broadcast as a header card: sender and receiver avatars, nicknames and gender
 * icons, the gift icon and name, and the gift count drawn as a row of digit images. showBroadcast
 * fills the views only for beans whose isHead() is true, and it keeps that bean. The two click
 * handlers later read the kept bean's sender or receiver uid to open a user profile. Presenter
 * creation goes through an overridable factory method.
 */
package com.jaldavia.home.square.broadcastwall.head;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.home.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.xchat_core.im.custom.bean.message.BroadcastBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p> 广播 </p>
 */
public class BroadcastHeadView extends MVPBaseFrameLayout implements IHeadView {

    @BindView(R.id.home_iv_send_gender)
    ImageView       homeIvSendGender;         // 送礼者性别
    @BindView(R.id.home_iv_send_photo)
    CircleImageView homeIvSendPhoto;          // 送礼者头像
    @BindView(R.id.home_tv_send_name)
    TextView        homeTvSendName;           // 送礼者昵称
    @BindView(R.id.home_tv_gift_name)
    TextView        homeTvGiftName;           // 礼物名称
    @BindView(R.id.home_ll_gift_size)
    LinearLayout    homeLlGiftSize;           // 礼物数量
    @BindView(R.id.home_iv_receive_photo)
    CircleImageView homeIvReceivePhoto;       // 收礼者头像
    @BindView(R.id.home_iv_receive_gender)
    ImageView       homeIvReceiveGender;      // 收礼者性别
    @BindView(R.id.home_tv_receive_name)
    TextView        homeTvReceiveName;        // 收礼者昵称
    @BindView(R.id.home_cl_broadcast_head)
    ConstraintLayout homeClBroadcastHead;
    @BindView(R.id.home_iv_gift_icon)
    ImageView       homeIvGiftIcon;

    /**
     * Last bean shown with isHead() true. It stays null until then, and both click handlers check
     * for that before navigating.
     */
    private BroadcastBean broadcast;          // 广播

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return createBroadcastHeadPresenter();
    }

    /**
     * Binds the annotated fields to children of this view. Each field stays null until initOnce
     * returns, so no field may be touched earlier in construction.
     */
    public BroadcastHeadView(@NonNull Context context) {
        super(context);
        initOnce();
    }

    private void initOnce() {
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.home_broadcast_head_view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Factory hook: a subclass can override this to supply its own presenter while createPresenter
     * stays the same.
     */
    @NonNull
    protected BroadcastHeadPresenter createBroadcastHeadPresenter() {
        return new BroadcastHeadPresenter();
    }


    public void showBroadcast(BroadcastBean broadcast) { // 广播消息
        // Beans without the head flag are ignored entirely. The stored bean, the card's visibility
        // and every child view keep their previous state.
        if (broadcast.isHead()) {
            this.broadcast = broadcast;
            // Set on every head bean, so a container hidden elsewhere is revealed again by the
            // next broadcast.
            homeClBroadcastHead.setVisibility(VISIBLE);
            ImageLoadUtils.loadPlainImage(getContext(), broadcast.getSendAvatar(), homeIvSendPhoto);
            ImageLoadUtils.loadPlainImage(getContext(), broadcast.getReceiveAvatar(), homeIvReceivePhoto);
            homeTvSendName.setText(broadcast.getSendNick());
            homeTvGiftName.setText(broadcast.getGiftName());
            homeTvReceiveName.setText(broadcast.getReceiveNick());
            ImageLoadUtils.loadPlainImage(getContext(), broadcast.getGiftUrl(), homeIvGiftIcon);
            // Gender 1 picks the male icon. Any other value, including 0 or an unknown code, shows
            // the female icon, and the receiver check below follows the same rule.
            if (broadcast.getSendGender() == 1) {
                homeIvSendGender.setImageResource(R.drawable.common_gender_man);
            } else {
                homeIvSendGender.setImageResource(R.drawable.icon_woman);
            }
            if (broadcast.getReceiveGender() == 1) {
                homeIvReceiveGender.setImageResource(R.drawable.common_gender_man);
            } else {
                homeIvReceiveGender.setImageResource(R.drawable.icon_woman);
            }
            int giftNumber = broadcast.getGiftNumber();
            // Cleared first because each call appends new digit views. Without this, the digits of
            // successive broadcasts would pile up side by side in the row.
            homeLlGiftSize.removeAllViews();
            if (giftNumber >= 10) {
                List<ImageView> imageViews = new ArrayList<>();
                int rest = giftNumber;
                // Digits come off lowest first: 305 yields 5, then 0, and 3 is left in rest. The
                // reverse below restores 3, 0, 5 for left-to-right display.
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
                // Single-digit counts skip the list and the reverse. For example, 7 adds one view
                // using the drawable named home_broadcast_7.
                homeLlGiftSize.addView(createDigitView(homeLlGiftSize.getContext(), giftNumber));
            }
        }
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
        // The drawable is found by name at run time, so one must exist for each digit 0 to 9.
        // getIdentifier returns 0 when the name is missing.
        int drawableId = context.getResources().getIdentifier("home_broadcast_" + digit, "drawable", context.getPackageName());
        imageView.setBackgroundResource(drawableId);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
                .LayoutParams.WRAP_CONTENT);
        // The fixed 7 by 10 dp size replaces the WRAP_CONTENT passed to the constructor, so every
        // digit takes the same slot whatever its image size.
        params.width = DensityUtil.dip2px(context, 7);
        params.height = DensityUtil.dip2px(context, 10);
        imageView.setLayoutParams(params);
        return imageView;
    }


    @OnClick
    public void onHomeFlSendClicked() {
        // The binding wires this to the home_rl_send view. Nothing happens before a head broadcast
        // has been shown, or when the sender uid is 0 or less.
        if (broadcast != null && broadcast.getSendUid() > 0) {
            CommonConstant.gotoUserInfo(getContext(), broadcast.getSendUid());
        }
    }

    @OnClick
    public void onHomeFlReceiveClicked() {
        // The binding wires this to home_rl_receive, with the same guards as the sender handler
        // but applied to the receiver uid.
        if (broadcast != null && broadcast.getReceiveUid() > 0) {
            CommonConstant.gotoUserInfo(getContext(), broadcast.getReceiveUid());
        }
    }
}
