/*
 * Connects CreateRoomNewActivity's fields and click methods to the views of its layout. The
 * constructor looks up each id in source, casts it to the field's type and stores it on the
 * activity. For the eight clickable views, it also keeps the view and installs a
 * DebouncingOnClickListener that calls the matching activity method. unbind undoes both steps, and
 * a second call throws because target is already null.
 */
package com.jaldavia.home.room;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.home.R;

public class CreateRoomNewActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound/unbound flag: unbind nulls it and refuses to run again once it is null.
     */
    private CreateRoomNewActivity target;

    /**
     * Kept only so unbind can remove the listener from each clickable view.
     */
    private View titleView;
    private View weixinView;
    private View pengyouView;
    private View qqView;
    private View qqZoneView;
    private View createView;
    private View tip2View;
    private View lockView;

    @UiThread
    public CreateRoomNewActivity_ViewBinding(CreateRoomNewActivity target, View source) {
        this.target = target;

        // The quoted field description appears only in the exception ButterKnife's Utils throws
        // when the id is missing from the layout or the view has another type.
        target.roomIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.room_iv_head_portrait, "field 'roomIvHeadPortrait'", ImageView.class);
        // Looked up as a plain View first because the same view is both stored in a field and
        // given a listener.
        View view = Utils.findRequiredView(source, R.id.room_et_title, "field 'roomEtTitle' and method 'onViewTitleClicked'");
        target.roomEtTitle = Utils.castView(view, R.id.room_et_title, "field 'roomEtTitle'", EditText.class);
        titleView = view;
        // The debouncing listener drops further clicks until the main thread has moved on, so a
        // fast double tap calls onViewTitleClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewTitleClicked();
            }
        });
        target.roomLlSetroomName = Utils.findRequiredViewAsType(source, R.id.room_ll_setroom_name, "field 'roomLlSetroomName'", LinearLayout.class);
        target.roomTvShare = Utils.findRequiredViewAsType(source, R.id.room_tv_share, "field 'roomTvShare'", TextView.class);
        // Each share icon gets its own listener calling its own handler, and the activity keeps
        // their selection exclusive.
        View view1 = Utils.findRequiredView(source, R.id.room_iv_weixin, "field 'roomIvWeixin' and method 'onRoomIvWeixinClicked'");
        target.roomIvWeixin = Utils.castView(view1, R.id.room_iv_weixin, "field 'roomIvWeixin'", ImageView.class);
        weixinView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRoomIvWeixinClicked();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.room_iv_pengyouyjuan, "field 'roomIvPengyouyjuan' and method 'onRoomIvPengyouyjuanClicked'");
        target.roomIvPengyouyjuan = Utils.castView(view2, R.id.room_iv_pengyouyjuan, "field 'roomIvPengyouyjuan'", ImageView.class);
        pengyouView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRoomIvPengyouyjuanClicked();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.room_iv_qq, "field 'roomIvQq' and method 'onRoomIvQqClicked'");
        target.roomIvQq = Utils.castView(view3, R.id.room_iv_qq, "field 'roomIvQq'", ImageView.class);
        qqView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRoomIvQqClicked();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.room_iv_qqkongjian, "field 'roomIvQqkongjian' and method 'onRoomIvQqkongjianClicked'");
        target.roomIvQqkongjian = Utils.castView(view4, R.id.room_iv_qqkongjian, "field 'roomIvQqkongjian'", ImageView.class);
        qqZoneView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRoomIvQqkongjianClicked();
            }
        });
        target.roomRlShare = Utils.findRequiredViewAsType(source, R.id.room_rl_share, "field 'roomRlShare'", RelativeLayout.class);
        target.roomTvRoometype = Utils.findRequiredViewAsType(source, R.id.room_tv_roometype, "field 'roomTvRoometype'", TextView.class);
        target.roomRvRoometype = Utils.findRequiredViewAsType(source, R.id.room_rv_roometype, "field 'roomRvRoometype'", RecyclerView.class);
        target.roomRlRoomtype = Utils.findRequiredViewAsType(source, R.id.room_rl_roomtype, "field 'roomRlRoomtype'", RelativeLayout.class);
        target.roomTvRoometag = Utils.findRequiredViewAsType(source, R.id.room_tv_roometag, "field 'roomTvRoometag'", TextView.class);
        target.roomRvRoometag = Utils.findRequiredViewAsType(source, R.id.room_rv_roometag, "field 'roomRvRoometag'", RecyclerView.class);
        target.roomRlRoomtag = Utils.findRequiredViewAsType(source, R.id.room_rl_roomtag, "field 'roomRlRoomtag'", RelativeLayout.class);
        // The lock field is wired like the title: one view, one field and a click handler that
        // enables touch focus.
        View view6 = Utils.findRequiredView(source, R.id.roomEtLock, "field 'roomEtLock' and method 'onLockClicked'");
        target.roomEtLock = Utils.castView(view6, R.id.roomEtLock, "field 'roomEtLock'", EditText.class);
        lockView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLockClicked();
            }
        });
        target.roomRlLock = Utils.findRequiredViewAsType(source, R.id.room_rl_lock, "field 'roomRlLock'", RelativeLayout.class);
        target.roomTvTip1 = Utils.findRequiredViewAsType(source, R.id.room_tv_tip1, "field 'roomTvTip1'", TextView.class);
        // Only this tip text view is clickable; roomTvTip1 is bound as a plain field.
        View view7 = Utils.findRequiredView(source, R.id.room_tv_tip2, "field 'roomTvTip2' and method 'onViewClicked'");
        target.roomTvTip2 = Utils.castView(view7, R.id.room_tv_tip2, "field 'roomTvTip2'", TextView.class);
        tip2View = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.roomRlTip1 = Utils.findRequiredViewAsType(source, R.id.room_rl_tip1, "field 'roomRlTip1'", RelativeLayout.class);
        // Debouncing matters most here, because every click that gets through can call openRoom.
        View view8 = Utils.findRequiredView(source, R.id.room_rl_create, "field 'roomRlCreate' and method 'onRoomRlCreateClicked'");
        target.roomRlCreate = Utils.castView(view8, R.id.room_rl_create, "field 'roomRlCreate'", RelativeLayout.class);
        createView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRoomRlCreateClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateRoomNewActivity target = this.target;
        // A second unbind fails fast rather than touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer points at the activity even if a
        // later step throws.
        this.target = null;

        target.roomIvHeadPortrait = null;
        target.roomEtTitle = null;
        target.roomLlSetroomName = null;
        target.roomTvShare = null;
        target.roomIvWeixin = null;
        target.roomIvPengyouyjuan = null;
        target.roomIvQq = null;
        target.roomIvQqkongjian = null;
        target.roomRlShare = null;
        target.roomTvRoometype = null;
        target.roomRvRoometype = null;
        target.roomRlRoomtype = null;
        target.roomTvRoometag = null;
        target.roomRvRoometag = null;
        target.roomRlRoomtag = null;
        target.roomEtLock = null;
        target.roomRlLock = null;
        target.roomTvTip1 = null;
        target.roomTvTip2 = null;
        target.roomRlTip1 = null;
        target.roomRlCreate = null;

        // Each anonymous listener captures the activity, so removing listeners and dropping the
        // held views cuts every path from these views back to it.
        titleView.setOnClickListener(null);
        titleView = null;
        weixinView.setOnClickListener(null);
        weixinView = null;
        pengyouView.setOnClickListener(null);
        pengyouView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        qqZoneView.setOnClickListener(null);
        qqZoneView = null;
        createView.setOnClickListener(null);
        createView = null;
        tip2View.setOnClickListener(null);
        tip2View = null;
        lockView.setOnClickListener(null);
        lockView = null;
    }
}
