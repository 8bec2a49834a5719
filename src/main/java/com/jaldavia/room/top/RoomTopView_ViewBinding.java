/*
 * Binds RoomTopView's widget fields to views found in a source view and installs debounced click
 * listeners that call its four tap handlers. The constructor does all the lookups, and Butter
 * Knife's required-view helpers throw if an ID is missing or has the wrong type. The four
 * clickable views are kept in fields so that unbind can later detach their listeners, clear the
 * target's fields and drop its reference to the target.
 */
package com.jaldavia.room.top;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.jaldavia.room.R;
import com.opensource.svgaplayer.SVGAImageView;

public class RoomTopView_ViewBinding implements Unbinder {
    /**
     * Holds the bound view until unbind; set to null there so that a second unbind can be
     * detected.
     */
    private RoomTopView target;

    private View attentionView;

    private View shareView;

    private View moreView;

    private View avatarBgView;

    @UiThread
    public RoomTopView_ViewBinding(final RoomTopView target, View source) {
        this.target = target;

        View view;
        target.avatar = Utils.findRequiredViewAsType(source, R.id.room_iv_master_avatar, "field 'avatar'", CircleImageView.class);
        target.ivHeadwear = Utils.findRequiredViewAsType(source, R.id.room_iv_master_headwear, "field 'ivHeadwear'", ImageView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.room_iv_master_state, "field 'tvState'", ImageView.class);
        target.microLayout = Utils.findRequiredViewAsType(source, R.id.room_fl_master, "field 'microLayout'", FrameLayout.class);
        target.ivRoomLock = Utils.findRequiredViewAsType(source, R.id.room_room_lock, "field 'ivRoomLock'", ImageView.class);
        target.ivRoomTag = Utils.findRequiredViewAsType(source, R.id.room_iv_tag, "field 'ivRoomTag'", ImageView.class);
        target.roomTitle = Utils.findRequiredViewAsType(source, R.id.room_tv_title, "field 'roomTitle'", MarqueeTextView.class);
        target.mTvRoomId = Utils.findRequiredViewAsType(source, R.id.room_tv_id, "field 'mTvRoomId'", TextView.class);
        target.roomLlInfo = Utils.findRequiredViewAsType(source, R.id.room_ll_master_info, "field 'roomLlInfo'", LinearLayout.class);
        // The follow button is looked up once and used twice: it is cast into the target's field,
        // and it receives the click listener.
        view = Utils.findRequiredView(source, R.id.room_iv_master_attention, "field 'tvRoomMasterAttention' and method 'onAttentionClicked'");
        target.tvRoomMasterAttention = Utils.castView(view, R.id.room_iv_master_attention, "field 'tvRoomMasterAttention'", ImageView.class);
        attentionView = view;
        // The debouncing listener drops rapid repeat taps, so one quick double tap does not send
        // both a follow and an unfollow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAttentionClicked();
            }
        });
        target.mRoomNice = Utils.findRequiredViewAsType(source, R.id.room_iv_nice, "field 'mRoomNice'", ImageView.class);
        target.mOwnerVoice = Utils.findRequiredViewAsType(source, R.id.room_iv_owner_voice, "field 'mOwnerVoice'", ImageView.class);
        target.mAttentionSvga = Utils.findRequiredViewAsType(source, R.id.room_iv_attention_svga, "field 'mAttentionSvga'", SVGAImageView.class);
        target.mOwnerSvga = Utils.findRequiredViewAsType(source, R.id.room_svga_headwear, "field 'mOwnerSvga'", SVGAImageView.class);
        // Share, more and avatar background are bound only for clicks; the target has no field for
        // them, so only this object keeps their references.
        shareView = Utils.findRequiredView(source, R.id.room_iv_share, "method 'onShareClicked'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClicked();
            }
        });
        moreView = Utils.findRequiredView(source, R.id.room_iv_more, "method 'onMoreClicked'");
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreClicked();
            }
        });
        avatarBgView = Utils.findRequiredView(source, R.id.room_fl_master_bg, "method 'onAvatarClicked'");
        avatarBgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAvatarClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomTopView target = this.target;
        // A second unbind fails fast instead of clearing fields that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each widget field lets the views be collected while the RoomTopView instance is
        // still alive.
        target.avatar = null;
        target.ivHeadwear = null;
        target.tvState = null;
        target.microLayout = null;
        target.ivRoomLock = null;
        target.ivRoomTag = null;
        target.roomTitle = null;
        target.mTvRoomId = null;
        target.roomLlInfo = null;
        target.tvRoomMasterAttention = null;
        target.mRoomNice = null;
        target.mOwnerVoice = null;
        target.mAttentionSvga = null;
        target.mOwnerSvga = null;

        // Detaches each listener so the views no longer reference the target through their click
        // handlers.
        attentionView.setOnClickListener(null);
        attentionView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        avatarBgView.setOnClickListener(null);
        avatarBgView = null;
    }
}
