/*
 * Renders a room's top bar and keeps its widgets in step with a presenter. The widgets are the
 * room title, lock and tag icons, ID label, owner avatar with headwear, a speaking indicator and a
 * follow button. The presenter pushes data in through the IRoomTopView callbacks, and taps are
 * routed back to the presenter, to an app-wide event or to a dialog. After initData, a task posted
 * to the avatar runs once layout is done: it adds the face overlay and publishes the gift anchor
 * point. The ownerAttention field is shared by the tap handler, the follow setters and the SVGA
 * finish callback, so the toggle and the final icon both follow the latest state.
 */
package com.jaldavia.room.top;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.jaldavia.mobile.room.face.anim.AnimFaceFactory;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.chair.FrameAnimation;
import com.jaldavia.room.top.more.RoomMoreDialog;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.room.face.FaceReceiveInfo;
import com.pelridor.xchat_framework.util.util.DESUtils;

import java.net.URL;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RoomTopView extends MVPBaseFrameLayout<IRoomTopView, RoomTopPresenter> implements IRoomTopView {

    @BindView(R.id.room_iv_master_avatar)
    CircleImageView avatar;
    @BindView(R.id.room_iv_master_headwear)
    ImageView ivHeadwear;
    @BindView(R.id.room_iv_master_state)
    ImageView tvState;
    @BindView(R.id.room_fl_master)
    FrameLayout microLayout;
    @BindView(R.id.room_room_lock)
    ImageView ivRoomLock;
    @BindView(R.id.room_iv_tag)
    ImageView ivRoomTag;
    @BindView(R.id.room_tv_title)
    MarqueeTextView roomTitle;
    @BindView(R.id.room_tv_id)
    TextView mTvRoomId;
    @BindView(R.id.room_ll_master_info)
    LinearLayout roomLlInfo;
    @BindView(R.id.room_iv_master_attention)
    ImageView tvRoomMasterAttention;
    @BindView(R.id.room_iv_nice)
    ImageView mRoomNice;
    @BindView(R.id.room_iv_owner_voice)
    ImageView mOwnerVoice;
    @BindView(R.id.room_iv_attention_svga)
    SVGAImageView mAttentionSvga;
    @BindView(R.id.room_svga_headwear)
    SVGAImageView mOwnerSvga;

    /**
     * Overlay image views keyed by seat position; initOnce creates only the entry under key -1,
     * and showFaces reads from it.
     */
    private SparseArray<ImageView> faceViews;
    /**
     * Overlay size in pixels, both set to 60dp in initData before any overlay is created.
     */
    private int faceWidth, faceHeight;
    /**
     * Last known follow state of the room owner; it decides whether a tap follows or unfollows,
     * and which static icon is shown after an animation ends.
     */
    private boolean ownerAttention;
    /**
     * Stays false until the first setOwnerAttention call on a non-owner's screen, so that first
     * call shows a static icon and only later changes play an animation.
     */
    private boolean attentionSvgaPlayed;
    /**
     * Created lazily the first time the owner speaks, paused on stop so it can resume, and
     * released in onDestroy.
     */
    private FrameAnimation voiceAnimation;


    public RoomTopView(@NonNull Context context) {
        super(context);
    }

    public RoomTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @NonNull
    protected RoomTopPresenter createPresenter() {
        // Delegates to a protected factory so a subclass can supply its own presenter.
        return createRoomTopPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_top_view;
    }

    @Override
    protected void initView() {
        // Fills every @BindView field and attaches the @OnClick handlers; any use of those fields
        // before this line would hit null.
        ButterKnife.bind(this);
    }

    @NonNull
    protected RoomTopPresenter createRoomTopPresenter() {
        return new RoomTopPresenter();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Converted once so every overlay shares the same pixel size; for example, 60dp on a 3x
        // screen gives 180 px.
        faceWidth = DensityUtil.dip2px(getContext(), 60);
        faceHeight = DensityUtil.dip2px(getContext(), 60);
        faceViews = new SparseArray<>();

        // Posted to the avatar so it runs after layout: window locations, widths and the visible
        // rect are only meaningful once views are measured and placed.
        avatar.post(new Runnable() {
            @Override
            public void run() {
                initOnce();
            }
        });
    }

    public void initOnce() {
        setFacePos(-1);
        notifyGiftPosition();
    }

    /**
     * 分配人位置效果的控件
     */
    private void setFacePos(int index) {
        // Guards against adding a second overlay for the same key if this runs again.
        if (faceViews.get(index) != null) {
            return;
        }

        //座位自己在序列中位置
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(faceWidth, faceHeight);

        //座位本身在全部view中的位置
        int[] microLocation = new int[2];
        microLayout.getLocationInWindow(microLocation);

        //总的偏移量
        int[] selfLocation = new int[2];
        getLocationInWindow(selfLocation);

        // Centers the overlay on microLayout relative to this view; for example, micro at
        // (50,120), self at (0,100), micro 100x100 and face 60x60 give leftMargin 50+50-30=70 and
        // topMargin 20+50-30=40.
        relativeLayoutParams.leftMargin = microLocation[0] - selfLocation[0] + microLayout.getWidth() / 2 - faceWidth / 2;
        relativeLayoutParams.topMargin = microLocation[1] - selfLocation[1] + microLayout.getHeight() / 2 - faceHeight / 2;

        ImageView microImage = new ImageView(getContext());
        microImage.setLayoutParams(relativeLayoutParams);

        // Stored before being added so showFaces can find the view by seat key later.
        faceViews.put(index, microImage);
        addView(microImage);
    }

    /**
     * 定位送礼物的位置
     */
    private void notifyGiftPosition() {
        Rect rect = new Rect();
        avatar.getGlobalVisibleRect(rect);
        // Anchors gifts one avatar-width left of the avatar center and half a height above its
        // top; with a rect of left 100, top 200 and size 80x80, that is x 140-80=60 and y
        // 200-40=160.
        Point point = new Point(rect.centerX() - avatar.getWidth(), rect.top - rect.height() / 2);
        // Hands the anchor to the gift module, which reads it when placing gift effects.
        SC.get(IGiftModuleSvr.class).setPosition(point);
    }

    @OnClick(R.id.room_iv_master_attention)
    public void onAttentionClicked() {
        // Chooses the action from the cached state rather than the icon, so it stays correct while
        // an animation is still running.
        if (ownerAttention) {
            presenter.cancelAttention();
        } else {
            presenter.doAttention();
        }
    }

    @OnClick(R.id.room_iv_share)
    public void onShareClicked() {
        //触发分享房间事件
        CoreUtils.send(new RoomAction.OnShowShareView());
    }

    @OnClick(R.id.room_iv_more)
    public void onMoreClicked() {
        RoomMoreDialog moreDialog = new RoomMoreDialog(getContext());
        moreDialog.show();
    }

    @OnClick(R.id.room_fl_master_bg)
    public void onAvatarClicked() {
        CommonConstant.showUserInfo(getContext(), presenter.getRoomUid());
    }

    @Override
    public void showRoomInfo(RoomInfo roomInfo) {
        // A null room leaves every widget as it was.
        if (null == roomInfo)
            return;
        //房间名字
        roomTitle.setText(roomInfo.getTitle());
        //房间是否加锁
        if (!TextUtils.isEmpty(roomInfo.getRoomPwd())) {
            ivRoomLock.setVisibility(View.VISIBLE);
        } else {
            ivRoomLock.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(roomInfo.getTagPict())) {
            ivRoomTag.setVisibility(View.GONE);
        } else {
            ivRoomTag.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadPlainImage(getContext(), roomInfo.getTagPict(), ivRoomTag);
        }

        //房间头像 房间房主
        ImageLoadUtils.loadImageNoCrop(getContext(), roomInfo.getAvatar(), avatar);
        // Shows the room number with an "ID：" prefix; the nice badge is visible only for pretty
        // numbers.
        mTvRoomId.setText("ID：" + roomInfo.getErbanNo());
        mRoomNice.setVisibility(roomInfo.isWhetherPretty() ? View.VISIBLE : View.GONE);
    }


    @Override
    public void updateBlackState(String account, boolean isAdd) {
    }

    @Override
    public void updateAttention(long uid, boolean isAttention) {
        L.debug(TAG, "attentionSuccess uid: %d, isAttention: %b", uid, isAttention);

        // A follow only counts when it targets the room owner, while any unfollow result clears
        // the owner state whatever its uid.
        if (isAttention) {
            if (presenter.getRoomUid() == uid) {
                setOwnerAttention(true);
            }
        } else {
            setOwnerAttention(false);
        }
    }

    @Override
    public void showAttentionCancelled(long uid) {
        L.debug(TAG, "attentionCancel uid: %d", uid);

        if (presenter.getRoomUid() == uid) {
            setOwnerAttention(false);
        }
    }

    @Override
    public void setOwnerAttention(boolean state) {
        L.debug(TAG, "setOwnerAttention state: %b", state);

        this.ownerAttention = state;
        // The owner never sees a follow button for their own room, though ownerAttention is still
        // recorded.
        if (presenter.isRoomOwner()) {
            //无需显示关注
            tvRoomMasterAttention.setVisibility(View.GONE);
        } else {
            if (state) {
                // On the first call the flag is false, so the button shows the static icon; once
                // initAttentionSvga has set the flag, state changes play the matching SVGA
                // instead.
                if (attentionSvgaPlayed) {
                    loadAttentionSvga("room_top_attention.svga");
                } else {
                    //已关注
                    tvRoomMasterAttention.setImageResource(R.drawable.room_master_is_attention);
                }
            } else {
                if (attentionSvgaPlayed) {
                    loadAttentionSvga("room_top_cancel_attention.svga");
                } else {
                    //关注
                    tvRoomMasterAttention.setImageResource(R.drawable.room_master_attention);
                }
            }

            // Runs after the branch above so the first call still takes the static-icon path.
            initAttentionSvga();
        }
    }

    private void loadAttentionSvga(String name) {
        // Parsing completes asynchronously; the view becomes visible only after the drawable is
        // ready, and a failed parse only logs, leaving the previous icon in place.
        new SVGAParser(getContext()).parse(name, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                mAttentionSvga.setImageDrawable(drawable);
                mAttentionSvga.startAnimation();
                mAttentionSvga.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                L.error(TAG, "drawSvgaEffect onError");
            }
        });
    }

    private void initAttentionSvga() {
        // The callback and play settings are installed once; later calls only play new animations
        // through loadAttentionSvga.
        if (attentionSvgaPlayed) {
            return;
        }

        attentionSvgaPlayed = true;
        // Each animation plays once and clears its frame when it stops, so the finish callback
        // below can swap in the static icon.
        mAttentionSvga.setLoops(1);
        mAttentionSvga.setClearsAfterStop(true);
        mAttentionSvga.setCallback(new SVGACallback() {
            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onFinished() {
                mAttentionSvga.setVisibility(View.GONE);

                // Reads the field at finish time, so a state change made mid-animation still ends
                // on the correct icon.
                if (ownerAttention) {
                    tvRoomMasterAttention.setImageResource(R.drawable.room_master_is_attention);
                } else {
                    tvRoomMasterAttention.setImageResource(R.drawable.room_master_attention);
                }
            }

            @Override
            public void onRepeat() {

            }
        });
    }

    @Override
    public void showChairPlayer(ChairPlayer chairPlayer) {
        // With no one in the owner seat, the headwear is removed and the empty-seat state image is
        // shown.
        if (chairPlayer.getRoomQueue() == null || chairPlayer.getRoomQueue().getMember() == null) {
            clearOwnerSvga();
            ivHeadwear.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
        } else {
            IMChatRoomMember roomQueueMember = chairPlayer.getRoomQueue().getMember();

            tvState.setVisibility(View.GONE);
            // Animated headwear uses the SVGA view and hides the plain image; otherwise the
            // reverse happens.
            if (roomQueueMember.isHasHeadwearVgg()) {
                ivHeadwear.setVisibility(View.GONE);

                try {
                    // Tries to decrypt the stored URL; a null result or an exception falls back to
                    // the raw value, so both encrypted and plain URLs load.
                    String url = DESUtils.decrypt(roomQueueMember.getHeadwear_url(), "YOUR_DES_KEY");
                    if (url == null) {
                        loadHeadwearSvga(roomQueueMember.getHeadwear_url());
                    } else {
                        loadHeadwearSvga(url);
                    }
                } catch (Exception e) {
                    loadHeadwearSvga(roomQueueMember.getHeadwear_url());
                }
            } else {
                ivHeadwear.setVisibility(View.VISIBLE);
                mOwnerSvga.setVisibility(View.GONE);
                ImageLoadUtils.loadPlainImage(getContext(), roomQueueMember.getHeadwear_url(), ivHeadwear);
            }
        }
    }

    @Override
    public void showSpeaking(boolean isSpeaking) {
        if (isSpeaking) {
            startVoiceAnimation();
        } else {
            stopVoiceAnimation();
        }
    }

    private void startVoiceAnimation() {
        // Does nothing if the view is not bound.
        if (mOwnerVoice != null) {
            mOwnerVoice.setVisibility(View.VISIBLE);
            // Built only on first use and started right away; on later calls the same instance is
            // resumed if it was paused.
            if (voiceAnimation == null) {
                voiceAnimation = new FrameAnimation(mOwnerVoice, getRes(), 80, true);
                voiceAnimation.start();
            }
            if (voiceAnimation.isPaused()) {
                voiceAnimation.resume();
            }
        }
    }

    private void stopVoiceAnimation() {
        if (mOwnerVoice != null) {
            // Pauses rather than releases, so the next startVoiceAnimation resumes the same
            // instance.
            mOwnerVoice.setVisibility(View.GONE);
        }
        if (voiceAnimation != null) {
            voiceAnimation.pause();
        }
    }


    private void loadHeadwearSvga(String url) {
        L.debug(TAG, "drawSvgaEffect: url = " + url);

        try {
            // new URL throws on a malformed string; the catch below logs it and leaves the
            // headwear view unchanged.
            new SVGAParser(getContext()).parse(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    mOwnerSvga.setImageDrawable(drawable);
                    mOwnerSvga.startAnimation();
                    mOwnerSvga.setVisibility(View.VISIBLE);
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

    private void clearOwnerSvga() {
        if (mOwnerSvga != null) {
            // Stops playback and hides the view so stale headwear does not linger after the seat
            // empties or the view is destroyed.
            mOwnerSvga.stopAnimation();
            mOwnerSvga.clearAnimation();
            mOwnerSvga.setVisibility(View.GONE);
        }
    }


    /**
     * 获取说话动画的帧资源
     */
    private int[] getRes() {
        // Reads frame drawables from the room_chair_voice array in order; an entry that is not a
        // resource becomes -1.
        TypedArray ar = getResources().obtainTypedArray(R.array.room_chair_voice);
        int len = ar.length();
        int[] resIds = new int[len];
        for (int i = 0; i < len; i++) {
            resIds[i] = ar.getResourceId(i, -1);
        }
        // The TypedArray must be recycled once its IDs are copied out.
        ar.recycle();
        return resIds;
    }


    /**
     * 发送表情
     */
    @Override
    public void showFaces(List<FaceReceiveInfo> receiveInfos) {
        // Null or empty lists are ignored.
        if (receiveInfos != null && receiveInfos.size() > 0) {
            int index;
            for (FaceReceiveInfo info : receiveInfos) {
                index = presenter.findPlayerPositionByChair(info.getUid());
                // Only receivers the presenter reports at position -1 are animated, using the
                // overlay created under that key; any other index is skipped.
                if (index == -1) {
                    ImageView imageView = faceViews.get(index);
                    if (imageView == null) {
                        continue;
                    }

                    L.debug(TAG, "function:sendFace position = %d, imageView.getX() = %f, imageView.getY() = %f, " +
                            "imageView.getWidth() = %d, imageView.getHeight() = %d", index, imageView.getX(), imageView.getY(),
                            imageView.getWidth(), imageView.getHeight());

                    //这里需要把imageview的宽高传进去，让AnimationDrawable按imageview的大小加载
                    AnimationDrawable animationDrawable = AnimFaceFactory.createFaceDrawable(info, getContext(), imageView.getWidth(), imageView.getHeight());
                    // Skips faces the factory cannot build, while the rest of the list still
                    // plays.
                    if (animationDrawable == null) {
                        continue;
                    }

                    imageView.setImageDrawable(animationDrawable);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                    // Plays once and stops on its last frame instead of looping.
                    animationDrawable.setOneShot(true);
                    animationDrawable.start();

                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The superclass cleanup runs first, then this view's own animation resources are freed.
        super.onDestroy();

        if (voiceAnimation != null) {
            voiceAnimation.release();
            voiceAnimation = null;
        }
        if (mAttentionSvga != null) {
            // Detaches the finish callback so a late animation end does not touch widgets after
            // destruction.
            mAttentionSvga.setCallback(null);
        }
        clearOwnerSvga();
    }
}
