/*
 * A FrameLayout that draws one seat of a room: it inflates its own layout, fills the bound
 * sub-views through ButterKnife, and on each setPlayer call rebuilds every sub-view from a
 * ChairPlayer plus the room session's charm switch, latest-charm map and breathing-light list.
 * setPlayer first resets the shared background and nick colour, so a recycled view carries nothing
 * over from its previous seat. SVGA effects for the breathing light and animated headwear are
 * parsed asynchronously from urls and become visible only when parsing completes. The speaking
 * indicator is a looping FrameAnimation that is created lazily, paused when hidden and released in
 * onDestroy.
 */
package com.jaldavia.room.chair;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.R;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.jaldavia.ui.baseview.BaseFrameLayout;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomCharmInfo;
import com.pelridor.xchat_core.im.intimate.IntimateBreathe;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.DESUtils;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ChairItem extends BaseFrameLayout {

    /**
     * Null until the first startVoiceAnimation call, and set back to null by onDestroy so that a
     * later call builds a fresh animation.
     */
    private FrameAnimation frameAnimation;

   @BindView(R.id.room_chair_iv_bg)
    ImageView mIvBg;
    @BindView(R.id.room_chair_iv_lock)
    ImageView mIvLock;
    @BindView(R.id.room_iv_chair_pos)
    ImageView mIvChairPos;
    @BindView(R.id.room_chair_iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.room_chair_iv_headwear)
    ImageView mIvHeadwear;
    @BindView(R.id.room_chair_iv_mute)
    ImageView mIvMute;
    @BindView(R.id.room_chair_iv_charm_hat)
    ImageView mIvCharmHat;
    @BindView(R.id.room_chair_tv_nick)
    TextView mTvNick;
    @BindView(R.id.room_chair_tv_glamour)
    TextView mTvGlamour;
    @BindView(R.id.room_svga_breathe)
    SVGAImageView mBreathe;
    @BindView(R.id.room_svga_chair_head)
    SVGAImageView mChairHead;
    @BindView(R.id.room_iv_chair_voice)
    ImageView mChairVoice;

    public ChairItem(Context context) {
        super(context);
        init();
    }

    public ChairItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChairItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the bound fields are filled before setPlayer can run; the
     * inflate must come first because ButterKnife looks the ids up among the inflated children.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.room_chair_player_item_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Turns the room_chair_voice array resource into plain drawable ids for FrameAnimation; an
     * entry that is not a resource yields -1, and the TypedArray must be recycled after reading.
     */
    private int[] getRes() {
        TypedArray arrays = getResources().obtainTypedArray(R.array.room_chair_voice);
        int len = arrays.length();
        int[] ids = new int[len];
        for (int i = 0; i < len; i++) {
            ids[i] = arrays.getResourceId(i, -1);
        }
        arrays.recycle();
        return ids;
    }

    /**
     * The first call builds an 80 ms per frame looping animation (12.5 frames a second) and starts
     * it. Later calls only resume it when hideVoice has paused it, so repeated calls while it is
     * already playing change nothing.
     */
    public void startVoiceAnimation() {
        if (mChairVoice != null) {
            mChairVoice.setVisibility(View.VISIBLE);
            if (frameAnimation == null) {
                frameAnimation = new FrameAnimation(mChairVoice, getRes(),  80, true);
                frameAnimation.start();
            }
            if (frameAnimation.isPaused()) {
                frameAnimation.resume();
            }
        }
    }

    /**
     * Pausing keeps the frame the animation stopped on, so the next startVoiceAnimation continues
     * from there instead of from frame 0.
     */
    public void hideVoice() {
        if (mChairVoice != null) {
            mChairVoice.setVisibility(View.GONE);
        }
        if (frameAnimation != null) {
            frameAnimation.pause();
        }
    }

    /**
     * Order matters: reset, hide hat and headwear, then charm and breathing light, then the seat
     * body, so each later step may override what an earlier one hid. A charm switch of 0 uses
     * INVISIBLE rather than GONE, so the glamour text keeps its layout space.
     */
    public void setPlayer(ChairPlayer chairPlayer, int position) {
        ChairPlayer.RoomQueue queue = chairPlayer.getRoomQueue();
        resetView();

        mIvCharmHat.setVisibility(View.GONE);
        mIvHeadwear.setVisibility(View.GONE);
        if (CoreManager.getService(IRoomService.class).getRoomSession().getRoomInfo().getCharmSwitch() == 0) {
            mTvGlamour.setVisibility(View.INVISIBLE);
        } else {
            mTvGlamour.setVisibility(View.VISIBLE);
        }
        setChairCharm(queue);
        setChairBreath(queue);

        if (queue != null) {
            IMChatRoomMember chatRoomMember = queue.getMember();
            ChairPlayer.RoomQueue.MicInfo micInfo = queue.getMicInfo();
            if (micInfo != null) {
                // Mic state 0 hides the mute icon; any other value shows it.
                if (micInfo.getMicState() == 0) {
                    mIvMute.setVisibility(View.GONE);
                } else {
                    mIvMute.setVisibility(VISIBLE);
                }
                if (micInfo.getPosState() == 0) {
                    mIvLock.setVisibility(View.GONE);
                } else {
                    mIvLock.setVisibility(View.VISIBLE);
                    // Positions are zero-based, so 7 is the eighth seat, which gets its own lock
                    // drawable here and its own background in showEmptySeat.
                    if (position == 7) {// 第八个麦位
                        mIvLock.setImageResource(R.drawable.room_user_lock_mic);
                    } else {
                        mIvLock.setImageResource(R.drawable.room_default_lock_mic);
                    }
                }
            } else {
                // 8 is the value of View.GONE; with no mic info both icons are hidden.
                mIvLock.setVisibility(8);
                mIvMute.setVisibility(8);
            }
            if (chatRoomMember != null) {
                String userAvatar = chatRoomMember.getAvatar();
                mIvAvatar.setVisibility(View.VISIBLE);
                // An occupied seat hides the lock even when the position state marks it locked.
                mIvLock.setVisibility(8);
                if (!TextUtils.isEmpty(userAvatar)) {
                    ImageLoadUtils.loadCircleWithDrawable(getContext(), userAvatar, mIvAvatar,
                            R.drawable.ic_default_avatar_e);
                } else {
                    ImageLoadUtils.loadResourceNoTransform(getContext(),
                            R.drawable.ic_default_avatar_e, mIvAvatar);
                }
                // The animated headwear replaces the static one, so the ImageView is hidden before
                // the SVGA is loaded.
                if (chatRoomMember.isHasHeadwearVgg()) {
                    mIvHeadwear.setVisibility(View.GONE);
                    mChairHead.setVisibility(View.VISIBLE);
                    // the headwear url may be encrypted; fall back to the raw url if decryption fails
                    try {
                        // If decryption throws, the catch plays the stored url unchanged.
                        playSvgaEffect(DESUtils.decrypt(chatRoomMember.getHeadwearVggUrl(), "DES_KEY_PLACEHOLDER"),
                                mChairHead);
                    } catch (Exception e) {
                        playSvgaEffect(chatRoomMember.getHeadwearVggUrl(), mChairHead);
                    }
                } else {
                    // The view may be recycled from a seat that had animated headwear, so that
                    // animation is stopped before the static image is considered.
                    clearChairHead();
                    if (TextUtils.isEmpty(chatRoomMember.getHeadwear_url())) {
                        mIvHeadwear.setVisibility(View.GONE);
                    } else {
                        mIvHeadwear.setVisibility(VISIBLE);
                        ImageLoadUtils.loadPlainImage(getContext(),
                                chatRoomMember.getHeadwear_url(), mIvHeadwear);
                    }
                }

                mTvNick.setText(chatRoomMember.getNick());
                mTvNick.setTextColor(mTvNick.getContext().getResources().getColor(R.color.white));

                mIvChairPos.setVisibility(View.VISIBLE);
                // The drawable name comes from the one-based seat number, e.g. position 2 looks up
                // room_chair_pos_3; getIdentifier returns 0 when no such drawable exists, and the
                // previous image is then left in place.
                int positionImgId = getResources().getIdentifier(
                        "room_chair_pos_" +(position + 1), "drawable", BaseApp.getAppContext().getPackageName());
                if(positionImgId > 0){
                    mIvChairPos.setImageResource(positionImgId);
                }
            } else {
                // A queue without a member is drawn the same way as a missing queue, except that
                // the mute and lock icons set above are kept.
                showEmptySeat(position);
            }
        } else {
            // use default view
            mIvLock.setVisibility(View.GONE);
            mIvMute.setVisibility(View.GONE);
            showEmptySeat(position);
        }
    }

    /**
     * 设置魅力豆
     */
    private void setChairCharm(ChairPlayer.RoomQueue queue) {
        // Charm entries are keyed by the member's account. When the map is null the glamour text
        // is not touched at all, and for an empty seat or a member with no entry it shows 0. The
        // hat takes priority over the bomb icon.
        Map<String, RoomCharmInfo> latestCharm = CoreManager.getService(
                IRoomService.class).getRoomSession().getChairsInfo().getLatestCharm();
        if (latestCharm != null) {
            int value = 0;
            if (queue != null && queue.getMember() != null) {
                RoomCharmInfo itemInfo = latestCharm.get(queue.getMember().getAccount());
                if (itemInfo != null) {
                    value = itemInfo.getValue();
                    if (itemInfo.isWithHat()) {
                        mIvCharmHat.setVisibility(View.VISIBLE);
                        mIvCharmHat.setImageResource(R.drawable.ic_charm_hat);
                    } else {
                        if (itemInfo.isHasBomb()) {
                            mIvCharmHat.setImageResource(R.drawable.ic_charm_bomb);
                            mIvCharmHat.setVisibility(View.VISIBLE);
                        } else {
                            mIvCharmHat.setVisibility(View.GONE);
                        }
                    }
                }
            }
            mTvGlamour.setText(String.valueOf(value));
        }
    }

    /**
     * 设置呼吸灯
     */
    private void setChairBreath(ChairPlayer.RoomQueue queue) {
        // Copying into a new list means a null breathe list throws inside the try. The catch
        // leaves every view as it was at the moment of the throw.
        try {
            List<IntimateBreathe> breatheList = new ArrayList<>();
            breatheList.addAll(CoreManager.getService(
                    IRoomService.class).getRoomSession().getChairsInfo().getBreatheList());
            if (breatheList.size() > 0) {
                if (queue != null && queue.getMember() != null) {
                    // Cleared before matching so that a recycled view never keeps the previous
                    // seat's light; if no entry matches, it stays hidden.
                    clearBreathe();
                    long uid = 0;
                    for (int i = 0; i < breatheList.size(); i++) {
                        uid = JavaUtil.toLong(queue.getMember().getAccount());
                        // A member matches an entry as either its uid or its bosom-friend uid, and
                        // only the first matching entry is played.
                        if (breatheList.get(i).getUid() == uid || breatheList.get(i).getBosomFriendUid() == uid) {
                            playSvgaEffect(breatheList.get(i).getBreathingLampUrl(), mBreathe);
                            break;
                        }
                    }
                } else {
                    clearBreathe();
                }
            } else {
                clearBreathe();
            }
        } catch (Exception e) {

        }
    }

    //reset 房间View
    private void resetView() {
        // Restores the default background and white nick colour, because showEmptySeat gives the
        // eighth seat a different background and colour that a recycled view would otherwise keep.
        mIvBg.setImageDrawable(mIvBg.getContext().getResources().getDrawable(R.drawable.room_default_mic_bg));
        mTvNick.setTextColor(mTvNick.getContext().getResources().getColor(R.color.white));
    }

    //显示空麦位置
    private void showEmptySeat(int position) {
        // Position 7 (the eighth seat) gets its own background and nick colour; every other empty
        // seat uses the default ones.
        if (position == 7) {// 第八个麦位
            mIvBg.setImageResource(R.drawable.room_user_mic_bg);
            mTvNick.setTextColor(mTvNick.getContext().getResources().getColor(R.color.color_FFEE99));
        } else {
            mIvBg.setImageResource(R.drawable.room_default_mic_bg);
            mTvNick.setTextColor(mTvNick.getContext().getResources().getColor(R.color.color_66ffffff));
        }
        mChairHead.setVisibility(View.GONE);
        mIvChairPos.setVisibility(View.GONE);
        // The format string receives the one-based seat number, so position 0 is shown as seat 1.
        mTvNick.setText(String.format(mTvNick.getContext().getResources().getString(R.string.room_chair_item_position), position + 1));
        mIvAvatar.setVisibility(View.GONE);
        // An empty seat cannot be speaking, so any running voice animation is paused and hidden.
        hideVoice();
    }

    /**
     * Builds a new parser on each call. A malformed url throws from the URL constructor and is
     * only logged. The view is made visible only in onComplete, so on a parse error it keeps
     * whatever state it had before.
     */
    private void playSvgaEffect(String url, final SVGAImageView svgaImage) {
        L.debug(TAG, "drawSvgaEffect: url = " + url);
        try {
            SVGAParser parser = new SVGAParser(getContext());
            URL reqUrl = new URL(url);
            parser.parse(reqUrl, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImage.setImageDrawable(drawable);
                    svgaImage.startAnimation();
                    svgaImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    L.error(TAG, "drawSvgaEffect onError");
                }
            });
        } catch (Exception e) {
            L.error(TAG, "drawSvgaEffect: ", e);
        }
    }

    /**
     * 清除呼吸灯资源
     */
    private void clearBreathe() {
        // The null checks guard against the bindings having been cleared by unbind.
        if (mBreathe != null) {
            mBreathe.stopAnimation();
            mBreathe.clearAnimation();
            mBreathe.setVisibility(View.GONE);
        }
    }

    /**
     * 清除头饰动画资源
     */
    private void clearChairHead() {
        if (mChairHead != null) {
            mChairHead.stopAnimation();
            mChairHead.clearAnimation();
            mChairHead.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // hideVoice pauses before release; nulling the field lets startVoiceAnimation rebuild the
        // animation if this view is shown again.
        hideVoice();
        if (frameAnimation != null) {
            frameAnimation.release();
            frameAnimation = null;
        }
    }
}
