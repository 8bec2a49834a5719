/*
 * Binds a RoomActivity layout to its fields and hooks three views to handlers on the activity: a
 * touch listener on the input layout, and debounced click listeners on the gift record icon and
 * the send button. The constructor looks up each id in the source view and casts it to the field's
 * type, failing on a missing or mismatched view. Only the three views with listeners are kept
 * here, because unbind needs them to detach those listeners after it nulls every bound field on
 * the activity. unbind can run once per binding.
 */
package com.jaldavia.room;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.ui.widget.BaseViewStub;
import com.opensource.svgaplayer.SVGAImageView;

public class RoomActivity_ViewBinding implements Unbinder {
    private RoomActivity target;
    private View rlInputLayoutView;
    private View giftRecordView;
    private View sendMsgView;

    /**
     * The adapter parameter is the RoomActivity being bound, and every assignment below writes
     * into it. ClickableViewAccessibility is suppressed because the input layout gets an
     * OnTouchListener rather than a click listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public RoomActivity_ViewBinding(final RoomActivity adapter, View source) {
        this.target = adapter;
        adapter.mThemeView = Utils.findRequiredViewAsType(source, R.id.room_theme_view, "field 'mThemeView'", ImageView.class);
        adapter.mEtInputEdit = Utils.findRequiredViewAsType(source, R.id.room_et_input_edit, "field 'mEtInputEdit'", EditText.class);
        View inputLayout = Utils.findRequiredView(source, R.id.room_rl_input_layout, "field 'mRlInputLayout' and method 'onInputLayoutClicked'");
        adapter.mRlInputLayout = Utils.castView(inputLayout, R.id.room_rl_input_layout, "field 'mRlInputLayout'", RelativeLayout.class);
        rlInputLayoutView = inputLayout;
        // This fires for every touch event of a gesture, not only for a completed tap. The boolean
        // returned by onInputLayoutClicked tells Android whether the touch was consumed; true
        // stops the view's own onTouchEvent from running.
        inputLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return adapter.onInputLayoutClicked();
            }
        });
        adapter.mEntranceView = Utils.findRequiredViewAsType(source, R.id.room_bvs_entrance, "field 'mEntranceView'", BaseViewStub.class);
        adapter.mBvsPkView = Utils.findRequiredViewAsType(source, R.id.room_bvs_pk, "field 'mBvsPkView'", BaseViewStub.class);
        adapter.mGiftStubView = Utils.findRequiredViewAsType(source, R.id.room_bvs_gift, "field 'mGiftStubView'", BaseViewStub.class);
        adapter.mGuideStubView = Utils.findRequiredViewAsType(source, R.id.room_bvs_guide, "field 'mGuideStubView'", BaseViewStub.class);
        adapter.mLvComeLevel = Utils.findRequiredViewAsType(source, R.id.room_lv_come_level, "field 'mLvComeLevel'", LevelView.class);
        adapter.mTvMsgName = Utils.findRequiredViewAsType(source, R.id.room_tv_msg_name, "field 'mTvMsgName'", TextView.class);
        adapter.mTvMsgCar = Utils.findRequiredViewAsType(source, R.id.room_tv_msg_car, "field 'mTvMsgCar'", TextView.class);
        adapter.mLlComeMsg = Utils.findRequiredViewAsType(source, R.id.room_ll_come_bg, "field 'mLlComeMsg'", LinearLayout.class);
        adapter.mLlComeMsgBg = Utils.findRequiredViewAsType(source, R.id.room_ll_come_player_bg, "field 'mLlComeMsgBg'", LinearLayout.class);
        adapter.vsMusicPlayer = Utils.findRequiredViewAsType(source, R.id.vs_music_player, "field 'vsMusicPlayer'", ViewStub.class);
        View giftRecord = Utils.findRequiredView(source, R.id.room_gift_record, "field 'roomGiftRecord' and method 'onGiftRecordClicked'");
        adapter.roomGiftRecord = Utils.castView(giftRecord, R.id.room_gift_record, "field 'roomGiftRecord'", ImageView.class);
        this.giftRecordView = giftRecord;
        // The listener is debounced, so a rapid second tap on the gift record icon does not call
        // onGiftRecordClicked again.
        giftRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                adapter.onGiftRecordClicked();
            }
        });
        adapter.roomEnterBg = Utils.findRequiredViewAsType(source, R.id.room_iv_enter_bg, "field 'roomEnterBg'", ImageView.class);
        adapter.roomEnterAnim = Utils.findRequiredViewAsType(source, R.id.room_iv_enter_anim, "field 'roomEnterAnim'", ImageView.class);
        adapter.roomIvMedal = Utils.findRequiredViewAsType(source, R.id.room_iv_medal, "field 'roomIvMedal'", ImageView.class);
        adapter.roomSvgaPk = Utils.findRequiredViewAsType(source, R.id.room_svga_pk, "field 'roomSvgaPk'", SVGAImageView.class);
        // The send button has no field on the activity and only its listener is bound. The view is
        // stored here solely so unbind can detach that listener.
        View sendMsg = Utils.findRequiredView(source, R.id.room_tv_input_send, "method 'onSendMsgClicked'");
        this.sendMsgView = sendMsg;
        sendMsg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                adapter.onSendMsgClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomActivity adapter = this.target;
        // Calling unbind a second time throws, because the first call nulls target.
        if (adapter == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            adapter.mThemeView = null;
            adapter.mEtInputEdit = null;
            adapter.mRlInputLayout = null;
            adapter.mEntranceView = null;
            adapter.mBvsPkView = null;
            adapter.mGiftStubView = null;
            adapter.mGuideStubView = null;
            adapter.mLvComeLevel = null;
            adapter.mTvMsgName = null;
            adapter.mTvMsgCar = null;
            adapter.mLlComeMsg = null;
            adapter.mLlComeMsgBg = null;
            adapter.vsMusicPlayer = null;
            adapter.roomGiftRecord = null;
            adapter.roomEnterBg = null;
            adapter.roomEnterAnim = null;
            adapter.roomIvMedal = null;
            adapter.roomSvgaPk = null;
            // The touch listener is removed with setOnTouchListener, the same way it was added;
            // the other two views use setOnClickListener(null).
            this.rlInputLayoutView.setOnTouchListener(null);
            this.rlInputLayoutView = null;
            this.giftRecordView.setOnClickListener(null);
            this.giftRecordView = null;
            this.sendMsgView.setOnClickListener(null);
            this.sendMsgView = null;
        }
    }
}
