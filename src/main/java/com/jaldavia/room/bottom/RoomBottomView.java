/*
 * Drives the bottom toolbar of a room screen: the chat, remote-voice, mic, emoji, private-message,
 * gift and more buttons, with a presenter supplying room and mic state. refresh reads that state
 * from the presenter and sets icons and visibility to match. Each button handler, except the combo
 * frame's, first passes a 500 ms repeat-click check under its own key. It then posts a RoomAction
 * event, calls the presenter, opens a dialog or shows a toast. A stored GiftTicket drives a gift
 * combo: each tap on the combo frame resends the gift and restarts a 5-second countdown that hides
 * the gift animation behind a progress ring until it expires.
 */
package com.jaldavia.room.bottom;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.room.chat.RoomPrivateMsgDialog;
import com.jaldavia.mobile.room.face.DynamicFaceDialog;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.function.RoomFunctionDialog;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.service.api.gift.bean.GiftTicket;
import com.jaldavia.ui.baseview.SupportActivity;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.xchat_core.im.message.IIMMessageCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import org.jetbrains.annotations.NotNull;

public class RoomBottomView extends MVPBaseFrameLayout<IRoomBottomView, RoomBottomPresenter> implements IRoomBottomView {
    @BindView(R.id.iv_room_send_msg)
    ImageView ivRoomSendMsg;
    @BindView(R.id.icon_room_open_remote_mic)
    ImageView mIvVoice;
    @BindView(R.id.icon_room_face)
    ImageView mIvFace;
    @BindView(R.id.icon_room_open_mic)
    ImageView mIvMic;
    @BindView(R.id.room_iv_bottom_msg)
    ImageView mIvMsg;
    @BindView(R.id.room_svga_send_gift)
    SVGAImageView mGiftSvga;
    @BindView(R.id.room_pb_double)
    CustomCircleProgressBar roomPbDouble;
    @BindView(R.id.room_fl_double)
    FrameLayout roomFlDouble;
    /**
     * Ticket resent by combo taps; null means taps on the combo frame do nothing, and it is
     * cleared when the countdown finishes.
     */
    private GiftTicket giftTicket;
    /**
     * One limiter is shared by the handlers, and each passes its own method name as the key with a
     * 500 ms window.
     */
    private LimitClickUtils clickLimiter = new LimitClickUtils();

    @NonNull
    @Override
    protected RoomBottomPresenter createPresenter() {
        // The presenter comes from createRoomBottomPresenter, so overriding that method changes the
        // presenter.
        return createRoomBottomPresenter();
    }

    public RoomBottomView(@NonNull Context context) {
        super(context);
    }

    public RoomBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_bottom_view;
    }

    @NonNull
    protected RoomBottomPresenter createRoomBottomPresenter() {
        return new RoomBottomPresenter();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        loadGiftAnimation();
    }

    @Override
    public void refresh() {
        // The mic and emoji buttons are shown only while the user is on the mic, and the mic icon
        // follows the master info's speak and ban flags.
        setMicVisible(presenter.isSelfOnMic());
        setMicUpVisible(presenter.isSelfOnMic());
        setFaceViewVisible(presenter.isSelfOnMic());
        updateMicState(presenter.getMasterInfo().isSpeakOnOff(), presenter.getMasterInfo().isBanSpeak());
        setRemoteMuteOpen(presenter.getMasterInfo().isMuteVoice());
        showCommonMsgTip();
        refreshUnreadCount();
    }

    private void refreshUnreadCount() {
        // Any positive unread count switches to the has-message icon, and zero or less restores
        // the plain one.
        showUnreadCount(CoreManager.getCore(IIMMessageCore.class).queryUnreadMsg());
    }

    @Override
    public void showUnreadCount(int unreadCount) {
        if (unreadCount > 0) {
            mIvMsg.setImageResource(R.drawable.room_bottom_has_msg);
        } else {
            mIvMsg.setImageResource(R.drawable.room_bottom_msg);
        }
    }

    @OnClick(R.id.iv_room_send_msg)
    public void onSendMsgClicked() {
        if (clickLimiter.isRepeatClick("onSendMsgClicked", 500)) {
            return;
        }
        // A public chat switch of 0 means chat is allowed, which is the same test showCommonMsgTip
        // uses, so the icon and this click agree; otherwise only a toast appears.
        if (presenter.getRoomInfo().getPublicChatSwitch() == 0) {
            CoreUtils.send(new RoomAction.OnShowInputView());
        } else {
            BellToast.show("房主关闭了房间内聊天");
        }
    }

    @OnClick(R.id.icon_room_open_remote_mic)
    public void onVoiceClicked() {
        if (clickLimiter.isRepeatClick("onVoiceClicked", 500)) {
            return;
        }
        presenter.remoteMute();
    }

    @OnClick(R.id.icon_room_open_mic)
    public void onMicClicked() {
        if (clickLimiter.isRepeatClick("onMicClicked", 500)) {
            return;
        }
        // A user who is not on the mic gets a toast instead of a mic state change.
        if (presenter.isSelfOnMic()) {
            presenter.setMicState();
        } else {
            BellToast.show("您不在麦上");
        }
    }

    @OnClick(R.id.icon_room_face)
    public void onFaceClicked() {
        if (clickLimiter.isRepeatClick("onFaceClicked", 500)) {
            return;
        }
        // A dialog needs a live activity, so a missing, finishing or destroyed one ends the click
        // silently.
        if (isActivityInvalid(getActivity())) {
            return;
        }
        // The room owner may open the emoji dialog even when off the mic, although refresh hides
        // the emoji button for anyone not on the mic.
        if (presenter.isSelfOnMic() || presenter.isRoomOwner()) {
            DynamicFaceDialog dialog = new DynamicFaceDialog(getContext());
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            BellToast.show("上麦才能发表情哦!");
        }
    }

    @OnClick(R.id.icon_room_bottom_more)
    public void onMoreClicked() {
        if (clickLimiter.isRepeatClick("onMoreClicked", 500)) {
            return;
        }
        SupportActivity activity = getActivity();
        if (isActivityInvalid(activity)) {
            return;
        }
        new RoomFunctionDialog(activity).show();
    }

    @OnClick(R.id.room_iv_bottom_msg)
    public void onChatMsgClicked() {
        if (clickLimiter.isRepeatClick("onChatMsgClicked", 500)) {
            return;
        }
        SupportActivity activity = getActivity();
        if (isActivityInvalid(activity)) {
            L.error(TAG, "onChatMsgClicked: isActivityDestroyed");
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        // The dialog is shown through the activity's fragment manager under a fixed tag.
        RoomPrivateMsgDialog.newInstance().show(manager, "RoomPrivateMsgDialog");
    }

    @OnClick({R.id.room_svga_send_gift})
    public void onGiftClicked() {
        if (clickLimiter.isRepeatClick("onGiftClicked", 500)) {
            return;
        }
        CoreUtils.send(new RoomAction.OnShowGiftView(0L));
    }

    @OnClick({R.id.room_fl_double})
    public void onViewClicked() {
        // There is no repeat-click check here, so every tap counts toward the combo; taps before a
        // ticket arrives or after the countdown clears it are ignored.
        if (giftTicket == null) {
            return;
        }
        int doubleNum = giftTicket.getDoubleNum();
        L.debug(TAG, "onViewClicked doubleNum = " + doubleNum);
        // The same ticket object is changed in place, so the count grows across taps: a ticket at
        // 2 is sent with 3, the next tap sends 4, and so on.
        giftTicket.setDoubleNum(doubleNum + 1);
        // More than one target uid sends through the multi-gift path, and a single target through
        // the single-gift path.
        if (giftTicket.getTargetUids().size() > 1) {
            CoreManager.getCore(IGiftService.class).getGiftManager().sendMultiGift(giftTicket);
        } else {
            CoreManager.getCore(IGiftService.class).getGiftManager().sendGift(giftTicket);
        }
        // Every send restarts the full 5-second window, so the combo lasts as long as the user
        // keeps tapping within 5 s.
        startDoubleCountdown();
    }

    /**
     * 显示双击倒计时
     */
    private void startDoubleCountdown() {
        mGiftSvga.setVisibility(GONE);
        roomFlDouble.setVisibility(VISIBLE);
        // The running timer is cancelled first; if it were left running, its onFinish would hide
        // the ring and null the ticket in the middle of a new combo.
        cancelCountdown();
        roomPbDouble.setProgress(100);
        // The countdown runs 5000 ms and ticks every 50 ms, which matches the 0 to 100 progress
        // scale.
        countDownTimer = new CountDownTimer(5000L, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, which is harmless for values up to 5000:
                // 5000 ms left gives 100, 2500 gives 50, and 49 gives 0.
                int value = (int) millisUntilFinished / 50;
                roomPbDouble.setProgress(value);
            }

            @Override
            public void onFinish() {
                mGiftSvga.setVisibility(VISIBLE);
                roomFlDouble.setVisibility(GONE);
                // Clearing the ticket ends the combo, so a tap after this point does nothing until
                // a new ticket is set.
                giftTicket = null;
                cancelCountdown();
            }
        };
        countDownTimer.start();
    }
    /**
     * Holds the running countdown; it is null when none is active, and cancelCountdown restores
     * that state.
     */
    private CountDownTimer countDownTimer;

    /**
     * 取消倒计时
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void setRemoteMuteOpen(boolean muteOpen) {
        L.info(TAG, "setRemoteMuteOpen isMute = " + muteOpen);
        if (muteOpen) {
            mIvVoice.setImageResource(R.drawable.room_bottom_mute_voice);
        } else {
            mIvVoice.setImageResource(R.drawable.room_bottom_voice);
        }
    }

    @Override
    public void updateMicState(boolean micState, boolean banTag) {
        L.info(TAG, "setMicBtnOpen isOpen: %b,  isEnable: %b", micState, banTag);
        // The ban flag wins over the speak flag and disables the button. When not banned but
        // silent, the ban icon is shown with the button still enabled so a tap can switch it back.
        if (banTag) {
            mIvMic.setImageResource(R.drawable.room_bottom_mic_ban);
            mIvMic.setEnabled(false);
        } else {
            mIvMic.setEnabled(true);
            if (micState) {
                mIvMic.setImageResource(R.drawable.room_bottom_mic_speak);
            } else {
                mIvMic.setImageResource(R.drawable.room_bottom_mic_ban);
            }
        }
    }

    public void setMicUpVisible(boolean micUpVisible) {
    }
    public void setMicVisible(boolean micUpVisible) {
        if (micUpVisible) {
            mIvMic.setVisibility(View.VISIBLE);
        } else {
            mIvMic.setVisibility(View.GONE);
        }
    }

    public void setFaceViewVisible(boolean faceViewVisible) {
        if (faceViewVisible) {
            mIvFace.setVisibility(View.VISIBLE);
        } else {
            mIvFace.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCommonMsgTip() {
        boolean canPublicChat = presenter.getRoomInfo().getPublicChatSwitch() == 0;
        if (canPublicChat) {
            ivRoomSendMsg.setImageResource(R.drawable.room_send_msg);
        } else {
            ivRoomSendMsg.setImageResource(R.drawable.room_send_msg_ban);
        }
    }

    @Override
    public void showGiftTicket(GiftTicket giftTicket) {
        // A null ticket leaves any stored ticket in place, unlike showGiftCountdown, which stores
        // the value as given.
        if (giftTicket == null) {
            return;
        }
        this.giftTicket = giftTicket;
    }

    @Override
    public void showGiftCountdown(GiftTicket giftTicket) {
        this.giftTicket = giftTicket;
        // If the stored ticket is null, the ring still appears, but taps on it are ignored until
        // it times out.
        startDoubleCountdown();
    }

    private boolean isActivityInvalid(Activity activity) {
        // Any one of the three conditions makes the activity unusable for showing dialogs.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private void loadGiftAnimation() {
        // The view may not be bound, in which case no animation is loaded.
        if (mGiftSvga != null) {
            SVGAParser svgaParser = new SVGAParser(getContext());
            try {
                // Parses the named animation asset, then on success wraps it in a drawable and
                // starts playback on the gift button.
                svgaParser.parse("room_bottom_gift.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        mGiftSvga.setImageDrawable(drawable);
                        mGiftSvga.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }
                });
            } catch (Exception e) {
            }
        }
    }
}
