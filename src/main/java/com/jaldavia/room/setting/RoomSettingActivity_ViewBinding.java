/*
 * Connects RoomSettingActivity's view fields to the views in a source layout and routes clicks on
 * six of them to its handler methods. The constructor looks up each id and casts the view to the
 * field's type; ButterKnife's Utils throws if an id is missing or the type is wrong, and puts the
 * quoted field and method names in the message. Clickable views are kept in fields so unbind can
 * later remove their listeners. unbind nulls every field it set on the activity and can run only
 * once, because a second call throws.
 */
package com.jaldavia.room.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.room.R;
import com.jaldavia.ui.BaseToolBar;
import com.donkingliang.labels.LabelsView;

public class RoomSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind, which uses it to reject a second call.
     */
    private RoomSettingActivity target;

    /**
     * The six clickable views, kept so unbind can remove their listeners.
     */
    private View bgLayoutView;
    private View giftSwitchView;
    private View carSwitchView;
    private View managerView;
    private View blackListView;
    private View roomTipView;

    @UiThread
    public RoomSettingActivity_ViewBinding(final RoomSettingActivity target, View source) {
        this.target = target;

        target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTbTitle'", BaseToolBar.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
        target.pwdText = Utils.findRequiredViewAsType(source, R.id.pwd_text, "field 'pwdText'", TextView.class);
        target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwdEdit'", EditText.class);
        // Found and cast in two steps because the same view also receives a click listener.
        View bg_layout = Utils.findRequiredView(source, R.id.bg_layout, "field 'bgLayout' and method 'onThemeClicked'");
        target.bgLayout = Utils.castView(bg_layout, R.id.bg_layout, "field 'bgLayout'", TextView.class);
        bgLayoutView = bg_layout;
        // DebouncingOnClickListener drops repeat clicks that arrive before its reset is posted
        // back on the main thread, so a double tap calls onThemeClicked once.
        bg_layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onThemeClicked(view);
            }
        });
        // Gift toggle icon; clicks go to onGiftClicked, which flips the working value.
        View room_iv_setting_gift = Utils.findRequiredView(source, R.id.room_iv_setting_gift, "field 'sbSmallGiftEffect' and method 'onGiftClicked'");
        target.sbSmallGiftEffect = Utils.castView(room_iv_setting_gift, R.id.room_iv_setting_gift, "field 'sbSmallGiftEffect'", ImageView.class);
        giftSwitchView = room_iv_setting_gift;
        room_iv_setting_gift.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGiftClicked(view);
            }
        });
        // Ride toggle icon; clicks go to onCarClicked.
        View room_iv_setting_car = Utils.findRequiredView(source, R.id.room_iv_setting_car, "field 'sbRideEffect' and method 'onCarClicked'");
        target.sbRideEffect = Utils.castView(room_iv_setting_car, R.id.room_iv_setting_car, "field 'sbRideEffect'", ImageView.class);
        carSwitchView = room_iv_setting_car;
        room_iv_setting_car.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCarClicked(view);
            }
        });
        View manager_layout = Utils.findRequiredView(source, R.id.manager_layout, "field 'managerLayout' and method 'onManagerClicked'");
        target.managerLayout = Utils.castView(manager_layout, R.id.manager_layout, "field 'managerLayout'", TextView.class);
        managerView = manager_layout;
        manager_layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onManagerClicked(view);
            }
        });
        View black_layout = Utils.findRequiredView(source, R.id.black_layout, "field 'blackLayout' and method 'onBlackClicked'");
        target.blackLayout = Utils.castView(black_layout, R.id.black_layout, "field 'blackLayout'", TextView.class);
        blackListView = black_layout;
        black_layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBlackClicked(view);
            }
        });
        View rl_room_tip = Utils.findRequiredView(source, R.id.rl_room_tip, "field 'rlRoomTip' and method 'onTopicClicked'");
        target.rlRoomTip = Utils.castView(rl_room_tip, R.id.rl_room_tip, "field 'rlRoomTip'", TextView.class);
        roomTipView = rl_room_tip;
        rl_room_tip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTopicClicked(view);
            }
        });
        // Views with no click handler are found and cast in one call and need no field here.
        target.roomTypeView = Utils.findRequiredViewAsType(source, R.id.room_type_view, "field 'roomTypeView'", LabelsView.class);
        target.roomTypeLayout = Utils.findRequiredViewAsType(source, R.id.room_type_layout, "field 'roomTypeLayout'", LinearLayout.class);
        target.roomSettingLabel = Utils.findRequiredViewAsType(source, R.id.room_gv_setting_label, "field 'roomSettingLabel'", GridView.class);
        target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'labelLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomSettingActivity target = this.target;
        // The nulled target marks the binding as cleared, so a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so its code must not use them once
        // unbound.
        target.mTbTitle = null;
        target.nameText = null;
        target.nameEdit = null;
        target.pwdText = null;
        target.pwdEdit = null;
        target.bgLayout = null;
        target.sbSmallGiftEffect = null;
        target.sbRideEffect = null;
        target.managerLayout = null;
        target.blackLayout = null;
        target.rlRoomTip = null;
        target.roomTypeView = null;
        target.roomTypeLayout = null;
        target.roomSettingLabel = null;
        target.labelLayout = null;

        // Removing listeners stops clicks on these views from reaching the activity. The fields
        // are non-null here because the constructor sets all six before it returns.
        bgLayoutView.setOnClickListener(null);
        bgLayoutView = null;
        giftSwitchView.setOnClickListener(null);
        giftSwitchView = null;
        carSwitchView.setOnClickListener(null);
        carSwitchView = null;
        managerView.setOnClickListener(null);
        managerView = null;
        blackListView.setOnClickListener(null);
        blackListView = null;
        roomTipView.setOnClickListener(null);
        roomTipView = null;
    }
}
