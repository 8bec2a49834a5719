/*
 * Frame layout that shows gift animations in a room: a flying gift image drawn over the send
 * layer, and full gift effects played one at a time by the embedded GiftEffectView.
 * showGiftAnimation sends each batch either to drawAnimation for flight animations or to the
 * effect view's own queue for double-hit entries. Gift effects go through drawGiftEffect. It plays
 * a message at once when the effect view is idle and otherwise parks it in pendingGifts, and the
 * finish listener set in initListener drains that list in order. Sender and receiver screen points
 * come from the GiftPresenter, and the room owner uses a separate owner point.
 */
package com.jaldavia.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.gift.magic.GiftMagicDialog;
import com.jaldavia.mobile.gift.api.IGiftModuleView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.gift.MultiGiftReceiveInfo;
import com.pelridor.xchat_core.im.custom.bean.message.GiftMessage;
import com.pelridor.xchat_core.im.intimate.IntimateMicInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.DESUtils;
import com.pelridor.xchat_framework.util.util.ResolutionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 送礼view
 */
public class GiftView extends MVPBaseFrameLayout implements IGiftView, IGiftModuleView {

    /**
     * Container that the flying gift ImageViews are added to and removed from; ButterKnife.bind
     * fills it in initView.
     */
    @BindView(R2.id.gift_rl_send)
    RelativeLayout mGiftRlSend;
    @BindView(R2.id.gift_effect_view)
    GiftEffectView mGiftEffectView;

    /***播放效果，在一条结束后播放下一条 */
    private List<GiftMessage> pendingGifts = new ArrayList<>();

    /**
     * Pixel sizes computed in initData. giftWidth and giftHeight are both 80dp, and the flight
     * animation offsets by half of each to center the image on the screen middle.
     */
    private int screenWidth;
    private int giftWidth;
    private int giftHeight;
    private Context context;

    @Override
    @NonNull
    protected BasePresenter createPresenter() {
        // Delegates to createGiftPresenter, so the casts of presenter to GiftPresenter in
        // drawAnimation hold.
        return createGiftPresenter();
    }

    public GiftView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getContentViewId() {
        return R.layout.gift_view;
    }

    @NonNull
    protected GiftPresenter createGiftPresenter() {
        return new GiftPresenter();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        screenWidth = ResolutionUtils.getScreenWidth(getContext());
        giftWidth = DensityUtil.dp2px(context, 80.0F);
        giftHeight = DensityUtil.dp2px(context, 80.0F);
    }

    @Override
    protected void initListener() {
        // Drains pendingGifts first-in-first-out: each finished effect starts the oldest waiting
        // message, then removes it from the list so it is not played again.
        mGiftEffectView.setGiftEffectListener(new GiftEffectView.GiftEffectListener() {
            @Override
            public void onEffectFinished() {
                L.debug(TAG, "onGiftEffectEnd size: %d", pendingGifts.size());
                if (pendingGifts != null && pendingGifts.size() > 0) {
                    // 从队列里面取出下一个礼物播放
                    mGiftEffectView.playGiftEffect(pendingGifts.get(0));
                    pendingGifts.remove(0);
                }
            }
        });
    }

    /*** 展示礼物飞行动画和连击效果 */
    @Override
    public void showGiftAnimation(List<GiftMessage> messages, boolean isAllMic) {
        L.debug(TAG, "showGiftAnimation");
        // Reads the first message, so messages must not be empty. That first entry's double-hit
        // flag decides the whole batch: only non-double-hit batches get the flight animation, and
        // only double-hit batches are enqueued by showDoubleHitEffects.
        if (!messages.get(0).isDoubleHit()) {
            drawAnimation(messages, isAllMic);
        }
        showDoubleHitEffects(messages, isAllMic);
    }

    /**
     * 展示连击效果,全麦时只展示第一条
     */
    private void showDoubleHitEffects(List<GiftMessage> messages, boolean isAllMic) {
        // For an all-mic batch, one entry flagged allMic stands for all receivers; otherwise each
        // receiver gets its own queued entry on the effect view.
        if (messages.size() > 0 && messages.get(0).isDoubleHit()) {
            if (isAllMic) {
                GiftMessage message = messages.get(0);
                message.setAllMic(isAllMic);
                mGiftEffectView.enqueueGift(message);
            } else {
                for (GiftMessage message : messages) {
                    mGiftEffectView.enqueueGift(message);
                }
            }
        }
    }

    /*** 播放礼物特效 */
    @Override
    public void showGiftEffect(GiftMessage message) {
        drawGiftEffect(message);
    }

    /*** 解密地址后播放svga特效 */
    @Override
    public void showCarEffect(String icon) {
        try {
            // The decrypted text is the svga address, and an empty result plays nothing. Any
            // decrypt or draw exception is logged and handed to CoreUtils.crashIfDebug instead of
            // propagating.
            String url = DESUtils.decrypt(icon, "YOUR_DES_KEY");
            if (!TextUtils.isEmpty(url)) {
                mGiftEffectView.drawSvga(url);
            }
        } catch (Exception e) {
            L.info(TAG, "drawSvgaEffect exception: %s", e.getMessage());
            CoreUtils.crashIfDebug(e, "showIntoRoomCar");
        }
    }

    /*** 解密地址后播放带昵称和图标的svga特效 */
    @Override
    public void showRideEffect(String roomId, String nick, String carIcon) {
        try {
            // Same decrypt-and-play path as showCarEffect, applied to the first argument, with
            // nick and carIcon passed through to the ride svga.
            String url = DESUtils.decrypt(roomId, "YOUR_DES_KEY");
            if (!TextUtils.isEmpty(url)) {
                mGiftEffectView.drawRideSvga(url, nick, carIcon);
            }
        } catch (Exception e) {
            L.info(TAG, "drawSvgaEffect exception: ", e);
            CoreUtils.crashIfDebug(e, "showIntoRoomCar");
        }
    }

    /*** 播放亲密麦位特效 */
    @Override
    public void onIntimateMicInfoChanged(IntimateMicInfo intimateMicInfo) {
        mGiftEffectView.drawIntimateSvga(intimateMicInfo);
    }

    /*** 开宝箱，获得礼物 */
    @Override
    public void showBoxGiftEffect(String giftUrl, String customTips) {
        try {
            L.debug(TAG, "showBoxGiftEffect url: %s", giftUrl);
            // Empty or null urls are skipped without playing anything.
            if (!TextUtils.isEmpty(giftUrl)) {
                mGiftEffectView.drawBoxSvga(giftUrl, customTips);
            }
        } catch (Exception e) {
            L.info(TAG, "showBoxGiftEffect exception: %s", e.getMessage());
            CoreUtils.crashIfDebug(e, "showIntoRoomCar");
        }
    }

    /*** 弹出魔法礼物对话框 */
    @Override
    public void showMagicGift(MultiGiftReceiveInfo receiveInfo) {
        // A new dialog is built and shown on every call.
        GiftMagicDialog magicDialog = new GiftMagicDialog(getContext(), receiveInfo);
        magicDialog.show();
    }

    /**
     * 绘制礼物动画
     */
    private void drawAnimation(List<GiftMessage> messages, boolean isAllMic) {
        int mPersonCount = messages.size();
        L.debug(TAG, "drawAnimation size: %d, isAllMic: %b", mPersonCount, isAllMic);
        if (mPersonCount <= 0) {
            return;
        }
        // gold is overwritten on each pass, not summed, so it ends as the last message's price
        // times the message count. Example: goldPrice 52 and giftNum 5 give price 260; with 2
        // messages gold is 520, which meets the 520 threshold for both the flight and the all-mic
        // effect.
        int gold = 0;// 全麦礼物总价值
        for (int i = 0; i < mPersonCount; i++) {
            GiftMessage msg = messages.get(i);
            String picUrl = "";
            int goldPrice = 0;
            // A url on the message wins; otherwise url and price come from IGiftCore by gift id.
            // An unknown id returns out of the method, skipping this message, every later one and
            // the all-mic effect.
            if (!TextUtils.isEmpty(msg.getGiftUrl())) {
                picUrl = msg.getGiftUrl();
                goldPrice = msg.getGoldPrice();
            } else {
                GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(msg.getGiftId());
                if (giftInfo == null) {
                    return;
                }
                picUrl = giftInfo.getGiftUrl();
                goldPrice = giftInfo.getGoldPrice();
            }
            int sendUidPlayerPosition;
            // -1 marks the room owner, who is drawn at getOwnerPoint instead of at a chair
            // position from getPlayerPoint.
            if (isRoomOwner(msg.getUid())) {
                sendUidPlayerPosition = -1;
            } else {
                sendUidPlayerPosition = ((GiftPresenter) presenter).getChairPlayerPosition(msg.getUid());
            }
            int receiveUidPlayerPosition;
            if (isRoomOwner(msg.getTargetUid())) {
                receiveUidPlayerPosition = -1;
            } else {
                receiveUidPlayerPosition = ((GiftPresenter) presenter).getChairPlayerPosition(msg.getTargetUid());
            }
            L.debug(TAG, "drawAnimation  receivePosition: %d, uid: %d",
                    receiveUidPlayerPosition, msg.getTargetUid());
            Point beginPoint = (sendUidPlayerPosition == -1)
                    ? ((GiftPresenter) presenter).getOwnerPoint() : ((GiftPresenter) presenter).getPlayerPoint(sendUidPlayerPosition);
            Point endPoint = (receiveUidPlayerPosition == -1)
                    ? ((GiftPresenter) presenter).getOwnerPoint() : ((GiftPresenter) presenter).getPlayerPoint(receiveUidPlayerPosition);
            int price = goldPrice * msg.getGiftNum();
            L.debug(TAG, "drawAnimation: gold = " + price);
            gold = price * mPersonCount;
            // The flight is shown when gold reaches 520 or the room's gift effect switch is
            // anything but 1, and only if a receiver point exists, because animateGiftFlight reads
            // endPoint directly; a null beginPoint is allowed there.
            if ((gold >= 520 ||
                    ((GiftPresenter) presenter).getRoomInfo().getGiftEffectSwitch() != 1)
                    && endPoint != null) {
                animateGiftFlight(beginPoint, endPoint, picUrl);
            }
            // Outside all-mic mode, each message whose price is at or above 520 queues its own
            // effect carrying the message count.
            if (!isAllMic) {
                if (price >= 520) {
                    msg.setPersonCount(mPersonCount);
                    msg.setAllMic(isAllMic);
                    drawGiftEffect(msg);
                }
            }
        }
        // In all-mic mode a single effect is queued, on the last message, using gold from the
        // final pass.
        if (isAllMic && gold >= 520) {
            GiftMessage msg = messages.get(mPersonCount - 1);
            msg.setPersonCount(mPersonCount);
            msg.setAllMic(isAllMic);
            drawGiftEffect(msg);
        }
    }

    /**
     * 绘制礼物效果
     */
    private void drawGiftEffect(GiftMessage msg) {
        // The message is always appended first. When the effect view is idle it plays at once and
        // the list head is dropped; otherwise it waits for the finish listener.
        pendingGifts.add(msg);
        L.debug(TAG, "drawGiftEffect size: %d", pendingGifts.size());
        if (!mGiftEffectView.isPlaying()) {
            mGiftEffectView.playGiftEffect(msg);
            pendingGifts.remove(0);
        }
    }

    //礼物先飞到屏幕中心点mPage,再飞向受礼者
    private void animateGiftFlight(Point startPoint, Point endPoint, String urlPath) {
        Point beginPoint = startPoint;
        // Screen center, where the image hovers between sender and receiver.
        Point mPage = new Point();
        mPage.x = ResolutionUtils.getScreenWidth(context) / 2;
        mPage.y = ResolutionUtils.getScreenHeight(context) / 2;

        final ImageView imageView;
        imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageLayoutParams;
        // Without a sender point the image starts centered horizontally, 10dp from the top.
        if (startPoint == null) {
            beginPoint = new Point(ResolutionUtils.getScreenWidth(context) / 2 - giftWidth / 2, DensityUtil.dp2px(context, 10.0F));
            imageLayoutParams = new RelativeLayout.LayoutParams(giftWidth, giftWidth);
            imageLayoutParams.leftMargin = screenWidth / 2 - giftWidth / 2;
            imageLayoutParams.topMargin = DensityUtil.dp2px(context, 10.0F);
        } else {
            imageLayoutParams = new RelativeLayout.LayoutParams(giftWidth, giftWidth);
            imageLayoutParams.leftMargin = startPoint.x;
            imageLayoutParams.topMargin = startPoint.y;
        }
        imageView.setLayoutParams(imageLayoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mGiftRlSend.addView(imageView);
        // TextUtils.isEmpty also covers null, so a null url is passed on as an empty string.
        if (TextUtils.isEmpty(urlPath)) {
            ImageLoadUtils.loadImage(context, "", imageView);
        } else {
            ImageLoadUtils.loadImage(context, urlPath, imageView);
        }

        // Translation keyframes are offsets from the start margin. By 0.2 the image reaches the
        // center minus half its size, holds there until 0.8, then ends at endPoint minus
        // beginPoint. Example: a 1080x1920 screen, beginPoint (100, 200) and a 240px gift give a
        // center offset of (320, 640).
        Keyframe xk1 = Keyframe.ofFloat(0f, 0.0f);
        Keyframe xk2 = Keyframe.ofFloat(0.2f, mPage.x - beginPoint.x - giftWidth / 2);
        Keyframe xk3 = Keyframe.ofFloat(0.4f, mPage.x - beginPoint.x - giftWidth / 2);
        xk3.setInterpolator(new AccelerateDecelerateInterpolator());
        Keyframe xk4 = Keyframe.ofFloat(0.8f, mPage.x - beginPoint.x - giftWidth / 2);
        xk4.setInterpolator(new AccelerateDecelerateInterpolator());
        Keyframe xk5 = Keyframe.ofFloat(1f, endPoint.x - beginPoint.x);
        xk5.setInterpolator(new AccelerateDecelerateInterpolator());
        PropertyValuesHolder tx = PropertyValuesHolder.ofKeyframe("translationX", xk1, xk2, xk3, xk4, xk5);
        Keyframe yk1 = Keyframe.ofFloat(0f, 0.0f);
        Keyframe yk2 = Keyframe.ofFloat(0.2f, mPage.y - beginPoint.y - giftHeight / 2);
        Keyframe yk3 = Keyframe.ofFloat(0.4f, mPage.y - beginPoint.y - giftHeight / 2);
        yk3.setInterpolator(new AccelerateDecelerateInterpolator());
        Keyframe yk4 = Keyframe.ofFloat(0.8f, mPage.y - beginPoint.y - giftHeight / 2);
        yk4.setInterpolator(new AccelerateDecelerateInterpolator());
        Keyframe yk5 = Keyframe.ofFloat(1f, endPoint.y - beginPoint.y);
        yk5.setInterpolator(new AccelerateDecelerateInterpolator());
        PropertyValuesHolder ty = PropertyValuesHolder.ofKeyframe("translationY", yk1, yk2, yk3, yk4, yk5);

        // Scale grows from 0.2 to 2.0 while the image moves to and holds at the center, then
        // shrinks back to 0.2 on arrival.
        Keyframe sxk1 = Keyframe.ofFloat(0f, 0.2f);
        Keyframe sxk2 = Keyframe.ofFloat(0.2f, 1.0f);
        Keyframe sxk3 = Keyframe.ofFloat(0.4f, 1.5f);
        Keyframe sxk4 = Keyframe.ofFloat(0.6f, 2.0f);
        Keyframe sxk5 = Keyframe.ofFloat(0.8f, 2.0f);
        Keyframe sxk6 = Keyframe.ofFloat(1f, 0.2f);
        PropertyValuesHolder sx = PropertyValuesHolder.ofKeyframe("scaleX", sxk1, sxk2, sxk3, sxk4, sxk5, sxk6);

        Keyframe syk1 = Keyframe.ofFloat(0f, 0.2f);
        Keyframe syk2 = Keyframe.ofFloat(0.2f, 1.0f);
        Keyframe syk3 = Keyframe.ofFloat(0.4f, 1.5f);
        Keyframe syk4 = Keyframe.ofFloat(0.6f, 2.0f);
        Keyframe syk5 = Keyframe.ofFloat(0.8f, 2.0f);
        Keyframe syk6 = Keyframe.ofFloat(1f, 0.2f);
        PropertyValuesHolder sy = PropertyValuesHolder.ofKeyframe("scaleY", syk1, syk2, syk3, syk4, syk5, syk6);

        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(imageView, sx, sy, ty, tx);
        // The whole flight lasts 4000 ms. The end listener removes the ImageView from its parent
        // so finished gifts do not pile up in mGiftRlSend.
        animator.setDuration(4000);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }
        });
    }

    /**
     * Compares against the owner uid of the current room session from IRoomService.
     */
    private boolean isRoomOwner(long uid) {
        return uid == CoreManager.getCore(IRoomService.class).getRoomSession().getRoomOwner().getUid();
    }

}
