/*
 * Connects RoomEntranceView to its layout. The constructor looks up each required child by id and
 * casts it into the matching field. For the PK row, the three filter tabs and the call button, it
 * also installs a debouncing click listener that calls the view's handler. Views with a listener
 * are kept in this class's own fields so unbind can detach them. unbind may run only once; it
 * clears the view's fields and removes the listeners.
 */
package com.jaldavia.room.entrance;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.room.R;

public class RoomEntranceView_ViewBinding implements Unbinder {
    private RoomEntranceView target;

    /**
     * Held only so unbind can remove the listeners after the target's fields are nulled.
     */
    private View pkView;

    private View talkAllView;

    private View talkGiftView;

    private View talkChatView;

    private View callView;

    @UiThread
    public RoomEntranceView_ViewBinding(final RoomEntranceView target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view's type does not match, and the
        // given description names the field in the message.
        target.mEntranceBanner = Utils.findRequiredViewAsType(source, R.id.room_entrance_banner, "field 'mEntranceBanner'", Banner.class);
        target.roomTvPkTime = Utils.findRequiredViewAsType(source, R.id.room_tv_pk_time, "field 'roomTvPkTime'", TextView.class);
        // One lookup serves both the field and the click method, so the failure message describes
        // both.
        view = Utils.findRequiredView(source, R.id.room_ll_pk, "field 'roomLlPk' and method 'onPkClicked'");
        target.roomLlPk = Utils.castView(view, R.id.room_ll_pk, "field 'roomLlPk'", LinearLayout.class);
        pkView = view;
        // The debouncing listener ignores further clicks until the main thread has run once after
        // the first click, so a quick double tap calls onPkClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickView) {
                target.onPkClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.room_tv_talk_all, "field 'roomTvTalkAll' and method 'onRoomTvTalkAllClicked'");
        target.roomTvTalkAll = Utils.castView(view, R.id.room_tv_talk_all, "field 'roomTvTalkAll'", TextView.class);
        talkAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickView) {
                target.onRoomTvTalkAllClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.room_tv_talk_gift, "field 'roomTvTalkGift' and method 'onRoomTvTalkGiftClicked'");
        target.roomTvTalkGift = Utils.castView(view, R.id.room_tv_talk_gift, "field 'roomTvTalkGift'", TextView.class);
        talkGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickView) {
                target.onRoomTvTalkGiftClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.room_tv_talk_chat, "field 'roomTvTalkChat' and method 'onRoomTvTalkChatClicked'");
        target.roomTvTalkChat = Utils.castView(view, R.id.room_tv_talk_chat, "field 'roomTvTalkChat'", TextView.class);
        talkChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickView) {
                target.onRoomTvTalkChatClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.room_btn_call, "field 'roomBtnCall' and method 'onCallClicked'");
        target.roomBtnCall = Utils.castView(view, R.id.room_btn_call, "field 'roomBtnCall'", Button.class);
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickView) {
                target.onCallClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads and clears target first, so a second call throws instead of clearing the fields
        // again.
        RoomEntranceView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEntranceBanner = null;
        target.roomTvPkTime = null;
        target.roomLlPk = null;
        target.roomTvTalkAll = null;
        target.roomTvTalkGift = null;
        target.roomTvTalkChat = null;
        target.roomBtnCall = null;

        // Removing the listeners stops the views from holding the captured target.
        pkView.setOnClickListener(null);
        pkView = null;
        talkAllView.setOnClickListener(null);
        talkAllView = null;
        talkGiftView.setOnClickListener(null);
        talkGiftView = null;
        talkChatView.setOnClickListener(null);
        talkChatView = null;
        callView.setOnClickListener(null);
        callView = null;
    }
}
