/*
 * Shows a countdown dialog for a received multi-gift, where the user picks one of three play modes
 * and then confirms or cancels. The constructor takes the countdown from the gift info. initData
 * prints it on the cancel label. initListener starts a timer that lowers it on each tick and
 * dismisses the dialog once it drops below zero. The three mode rows write a numeric code into
 * magicType and swap icons so that only the chosen row shows its selected drawable. Confirm and
 * cancel hand off to GiftMagicPresenter and then dismiss, and detaching from the window stops the
 * timer.
 */
package com.jaldavia.gift.magic;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.gift.R;
import com.jaldavia.gift.R2;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.dalvenix.core.util.EasyTimer;
import com.pelridor.xchat_core.gift.MultiGiftReceiveInfo;
import com.pelridor.xchat_framework.util.util.BellToast;

public class GiftMagicDialog extends MVPBaseDialog implements IMagicView {

    @BindView(R2.id.gift_ll_magic_interact)
    LinearLayout giftLlMagicInteract;
    @BindView(R2.id.gift_ll_magic_punish)
    LinearLayout giftLlMagicPunish;
    @BindView(R2.id.gift_ll_magic_random)
    LinearLayout giftLlMagicRandom;
    @BindView(R2.id.gift_ll_magic)
    LinearLayout giftLlMagic;
    @BindView(R2.id.gift_iv_interact)
    ImageView giftIvInteract;
    @BindView(R2.id.gift_iv_punish)
    ImageView giftIvPunish;
    @BindView(R2.id.gift_iv_random)
    ImageView giftIvRandom;
    @BindView(R2.id.gift_tv_magic_cancel)
    TextView giftTvMagicCancel;
    @BindView(R2.id.gift_tv_magic_config)
    TextView giftTvMagicConfig;
    private MultiGiftReceiveInfo giftInfo;
    /**
     * -1 means no mode is chosen. The rows set 2 (interact), 3 (punish) or 1 (random), and this
     * code is sent as the ticket's magic id.
     */
    private int magicType = -1;

    private EasyTimer countdownTimer = new EasyTimer();
    /**
     * Remaining count shown on the cancel label, lowered by one on each timer tick.
     */
    private long countdown = 0;

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return createGiftMagicPresenter();
    }

    public GiftMagicDialog(@NonNull Context context , MultiGiftReceiveInfo info) {
        super(context);
        giftInfo = info ;
        // This dereferences info, so the dialog cannot be built with a null gift info.
        countdown = giftInfo.getCountdown();
    }

    @Override
    public int getContentViewId() {
        return R.layout.gift_dialog_magic_view;
    }

    @NonNull
    protected GiftMagicPresenter createGiftMagicPresenter() {
        return new GiftMagicPresenter();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Relies on initView having bound the label first; a countdown of 5 shows 取消（5s）.
        giftTvMagicCancel.setText("取消（" + countdown + "s）");
    }

    @Override
    protected void initListener() {
        countdownTimer.setInterval(1000);
        countdownTimer.setRunnable(new Runnable() {
            @Override
            public void run() {
                // The post-decrement shows the value before lowering it. Starting at 3, the ticks
                // show 3, 2, 1 and 0. After the fourth tick the count is -1, so the dialog closes.
                giftTvMagicCancel.setText("取消（" + countdown-- + "s）");
                if (countdown < 0) {
                    dismiss();
                }
            }
        });
        countdownTimer.start();
    }

    @OnClick(R2.id.gift_ll_magic_interact)
    public void onGiftLlInteractClicked() {
        // Tapping the already selected mode returns early, so the icons are not reset.
        if (magicType == 2){
            return;
        }
        magicType = 2;
        giftIvInteract.setImageResource(R.drawable.gift_magic_interact_selected);
        giftIvPunish.setImageResource(R.drawable.gift_magic_punish);
        giftIvRandom.setImageResource(R.drawable.gift_magic_random);
    }

    @OnClick(R2.id.gift_ll_magic_punish)
    public void onGiftLlMagicPunishClicked() {
        if (magicType == 3){
            return;
        }
        magicType = 3;
        giftIvInteract.setImageResource(R.drawable.gift_magic_interact);
        giftIvPunish.setImageResource(R.drawable.gift_magic_punish_selected);
        giftIvRandom.setImageResource(R.drawable.gift_magic_random);
    }

    @OnClick(R2.id.gift_ll_magic_random)
    public void onGiftLlMagicRandomClicked() {
        if (magicType == 1){
            return;
        }
        magicType = 1;
        giftIvInteract.setImageResource(R.drawable.gift_magic_interact);
        giftIvPunish.setImageResource(R.drawable.gift_magic_punish);
        giftIvRandom.setImageResource(R.drawable.gift_magic_random_selected);
    }

    @OnClick(R2.id.gift_tv_magic_cancel)
    public void onGiftTvMagicCancelClicked() {
        ((GiftMagicPresenter) presenter).requestMagicCancel();
        dismiss();
    }

    @OnClick(R2.id.gift_tv_magic_config)
    public void onGiftTvMagicConfigClicked() {
        // With no mode chosen, a toast asks for one and the dialog stays open.
        if (magicType == -1){
            BellToast.show("请选择一种玩法");
            return;
        }
        ((GiftMagicPresenter) presenter).requestMagicConfig(magicType, giftInfo);
        dismiss();
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here keeps the runnable from writing to the label or calling dismiss after the
        // dialog has left the window.
        if (countdownTimer != null){
            countdownTimer.stop();
            countdownTimer = null ;
        }
    }
}
