/*
 * Binds the views of a LiveFinishActivity layout to its fields and wires the avatar and the back
 * button to the activity's onViewClicked, then undoes all of it in unbind. The constructor fills
 * every field from the source view, failing if an id is missing or has the wrong type. It keeps
 * the two clickable views so their listeners can be removed later. unbind runs once; it nulls the
 * target's fields and drops the listeners so the views no longer reference the activity.
 */
package com.jaldavia.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveFinishActivity_ViewBinding implements Unbinder {
    private LiveFinishActivity target;
    private View avatarView;
    private View backBtnView;

    @UiThread
    public LiveFinishActivity_ViewBinding(final LiveFinishActivity target, View source) {
        this.target = target;
        target.avatarBg = Utils.findRequiredViewAsType(source, R.id.avatar_bg, "field 'avatarBg'", ImageView.class);
        target.tvAvatarOffline = Utils.findRequiredViewAsType(source, R.id.tv_avatar_offline, "field 'tvAvatarOffline'", TextView.class);
        target.tvRoomOfflineNotice = Utils.findRequiredViewAsType(source, R.id.tv_room_offline_notice, "field 'tvRoomOfflineNotice'", TextView.class);
        // The description names both the field and the handler, so a failed lookup reports which
        // binding broke. The view is found first and then cast, so the same instance both fills
        // the field and gets the listener.
        View view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClicked'");
        target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
        this.avatarView = view;
        // DebouncingOnClickListener forwards a click to doClick while filtering rapid repeat
        // clicks. Both clickable views call the same onViewClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
        target.tvRoomBackDesc = Utils.findRequiredViewAsType(source, R.id.tv_room_back_desc, "field 'tvRoomBackDesc'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view2, R.id.back_btn, "field 'backBtn'", TextView.class);
        this.backBtnView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveFinishActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.avatarBg = null;
            target.tvAvatarOffline = null;
            target.tvRoomOfflineNotice = null;
            target.avatar = null;
            target.nick = null;
            target.ivGender = null;
            target.tvRoomBackDesc = null;
            target.backBtn = null;
            // Listeners are cleared before the stored views are dropped, because the anonymous
            // listeners capture the activity.
            this.avatarView.setOnClickListener(null);
            this.avatarView = null;
            this.backBtnView.setOnClickListener(null);
            this.backBtnView = null;
        }
    }
}
