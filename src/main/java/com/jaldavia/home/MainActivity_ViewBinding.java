/*
 * Connects the main activity's bottom-navigation and room-bar views to its fields and click
 * handlers, then undoes that. The constructor looks up fourteen field views by id and type. For
 * six clickable views it keeps a private reference and installs a debounced listener that calls
 * one target method. unbind can succeed only once: it nulls the target's fields, then detaches
 * each listener from the saved views.
 */
package com.jaldavia.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null also marks the binding as
     * already cleared.
     */
    private MainActivity target;

    /**
     * Kept so unbind can remove the listener installed on the hall tab; the five view fields below
     * serve the same role for their own clicks.
     */
    private View viewHomeLlHall;

    private View viewHomeLlFind;

    private View viewHomeIvMoments;

    private View viewHomeRlMsg;

    private View viewHomeLlMe;

    private View viewHomeIvRoomClose;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view before it is stored in its own field.
        View view;
        target.homeIvHallIcon = Utils.findRequiredViewAsType(source, R.id.home_iv_hall_icon, "field 'homeIvHallIcon'", ImageView.class);
        target.homeTvHallText = Utils.findRequiredViewAsType(source, R.id.home_tv_hall_text, "field 'homeTvHallText'", TextView.class);
        target.homeIvFindIcon = Utils.findRequiredViewAsType(source, R.id.home_iv_find_icon, "field 'homeIvFindIcon'", ImageView.class);
        target.homeTvFindText = Utils.findRequiredViewAsType(source, R.id.home_tv_find_text, "field 'homeTvFindText'", TextView.class);
        target.homeIvMsgIcon = Utils.findRequiredViewAsType(source, R.id.home_iv_msg_icon, "field 'homeIvMsgIcon'", ImageView.class);
        target.homeIvRoomLively = Utils.findRequiredViewAsType(source, R.id.home_iv_room_lively, "field 'homeIvRoomLively'", ImageView.class);
        target.homeTvMsgText = Utils.findRequiredViewAsType(source, R.id.home_tv_msg_text, "field 'homeTvMsgText'", TextView.class);
        target.homeIvMeIcon = Utils.findRequiredViewAsType(source, R.id.home_iv_me_icon, "field 'homeIvMeIcon'", ImageView.class);
        target.homeTvMeText = Utils.findRequiredViewAsType(source, R.id.home_tv_me_text, "field 'homeTvMeText'", TextView.class);
        target.homeRlMainRoot = Utils.findRequiredViewAsType(source, R.id.home_rl_main_root, "field 'homeRlMainRoot'", ViewGroup.class);
        target.homeTvMsgNumber = Utils.findRequiredViewAsType(source, R.id.home_tv_msg_number, "field 'homeTvMsgNumber'", TextView.class);
        target.homeIvRoomHead = Utils.findRequiredViewAsType(source, R.id.home_iv_room_head, "field 'homeIvRoomHead'", ImageView.class);
        target.homeRlRoom = Utils.findRequiredViewAsType(source, R.id.home_rl_room, "field 'homeRlRoom'", RelativeLayout.class);
        target.homeLlBottom = Utils.findRequiredViewAsType(source, R.id.home_ll_bottom, "field 'homeLlBottom'", LinearLayout.class);
        // findRequiredView throws if the id is absent; the quoted string names the handler method
        // in that error.
        view = Utils.findRequiredView(source, R.id.home_ll_hall, "method 'onHomeLlHallClicked'");
        viewHomeLlHall = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // fast double tap runs onHomeLlHallClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeLlHallClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_ll_find, "method 'onHomeLlFindClicked'");
        viewHomeLlFind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeLlFindClicked();
            }
        });
        // Moments gets only a click handler and no field, so the activity cannot reach this view
        // directly.
        view = Utils.findRequiredView(source, R.id.home_iv_moments, "method 'onHomeIvMomentsClicked'");
        viewHomeIvMoments = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeIvMomentsClicked();
            }
        });
        // The view id and the handler name differ here; the quoted string must name the method
        // actually called below.
        view = Utils.findRequiredView(source, R.id.home_rl_msg, "method 'onHomeLlMsgClicked'");
        viewHomeRlMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeLlMsgClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_ll_me, "method 'onHomeLlMeClicked'");
        viewHomeLlMe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeLlMeClicked();
            }
        });
        // Close control on the room bar; its handler is separate from the room bar views bound as
        // fields above.
        view = Utils.findRequiredView(source, R.id.home_iv_room_close, "method 'onHomeIvRoomCloseClicked'");
        viewHomeIvRoomClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeIvRoomCloseClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // target is copied to a local first, so the field can be cleared and the remaining steps
        // still reach the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's own references to the bound views.
        target.homeIvHallIcon = null;
        target.homeTvHallText = null;
        target.homeIvFindIcon = null;
        target.homeTvFindText = null;
        target.homeIvMsgIcon = null;
        target.homeIvRoomLively = null;
        target.homeTvMsgText = null;
        target.homeIvMeIcon = null;
        target.homeTvMeText = null;
        target.homeRlMainRoot = null;
        target.homeTvMsgNumber = null;
        target.homeIvRoomHead = null;
        target.homeRlRoom = null;
        target.homeLlBottom = null;

        // Each anonymous listener captures target, so removing them stops the view tree from
        // keeping the activity reachable or calling into it after unbind.
        viewHomeLlHall.setOnClickListener(null);
        viewHomeLlHall = null;
        viewHomeLlFind.setOnClickListener(null);
        viewHomeLlFind = null;
        viewHomeIvMoments.setOnClickListener(null);
        viewHomeIvMoments = null;
        viewHomeRlMsg.setOnClickListener(null);
        viewHomeRlMsg = null;
        viewHomeLlMe.setOnClickListener(null);
        viewHomeLlMe = null;
        viewHomeIvRoomClose.setOnClickListener(null);
        viewHomeIvRoomClose = null;
    }
}
