/*
 * Shows a top sheet with room actions: one item that is either the admin entry or the report
 * entry, plus minimize, exit and two close targets. onCreate sets up the window and picks that
 * item's icon and label from the presenter's isRoomOwner check. Each click handler either opens an
 * activity or posts an event through CoreUtils.send, then dismisses the dialog. The presenter
 * comes from the overridable createRoomMorePresenter hook and is cast to RoomMorePresenter
 * wherever the owner check is needed.
 */
package com.jaldavia.room.top.more;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.room.R;
import com.jaldavia.room.R2;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.setting.manager.RoomManagerActivity;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_core.user.CoreUserEvent;

public class RoomMoreDialog extends MVPBaseDialog implements IMoreView {
    @BindView(R2.id.room_iv_top_item_icon)
    ImageView roomIvTopItemIcon;
    @BindView(R2.id.room_tv_top_item_text)
    TextView roomTvTopItemText;

    @Override
    protected BasePresenter createPresenter() {
        // The casts of presenter to RoomMorePresenter below rely on this returning the object
        // built by createRoomMorePresenter().
        return createRoomMorePresenter();
    }

    /**
     * Hook for subclasses to supply their own presenter; whatever it returns must be a
     * RoomMorePresenter or a subclass, because presenter is cast to that type.
     */
    protected RoomMorePresenter createRoomMorePresenter() {
        return new RoomMorePresenter();
    }

    /**
     * The RoomTopSheetDialog style is applied here; window size, background and status bar are set
     * later by setUpWindow, called from onCreate.
     */
    public RoomMoreDialog(@NonNull Context context) {
        super(context, R.style.RoomTopSheetDialog);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two view fields are set only by ButterKnife.bind in initView, so they must already
        // be bound when super.onCreate returns, or the label code below fails on null.
        setUpWindow();
        setCanceledOnTouchOutside(true);
       // The owner check chooses the one action the top item offers: owners see the admin entry,
       // everyone else the report entry. onRoomRlReportClicked repeats the same check, so the
       // click matches the label.
       if (((RoomMorePresenter) presenter).isRoomOwner()){//房主
           roomIvTopItemIcon.setImageResource(R.drawable.room_top_more_admin);
           roomTvTopItemText.setText("管理员");
       } else {
           roomIvTopItemIcon.setImageResource(R.drawable.room_top_more_report);
           roomTvTopItemText.setText("举报房间");
       }
    }

    /**
     * Does nothing when the dialog has no window; otherwise gives it a transparent background (an
     * empty ColorDrawable has color 0), stretches it over the whole screen and paints the status
     * bar white.
     */
    private void setUpWindow() {
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable());
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //需要设置这个 flag 才能设置状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.WHITE);
            // From Android 6.0 the light-status-bar flag makes the status bar icons dark, so they
            // stay visible on the white bar.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.WHITE);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            applyCutoutMode(getWindow());
        }
    }

    /**
     * 解决刘海屏全面屏（异形屏）适配方案
     */
    private void applyCutoutMode(Window window) {
        // Display cutout modes exist only from Android 9; on older versions the window keeps its
        // default cutout handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_dialog_top_more;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

    }

    @OnClick(R2.id.room_rl_report)
    public void onRoomRlReportClicked() {
        // Owners are sent to RoomManagerActivity, others post OnShowReportView; the dialog is
        // dismissed in both cases.
        if (((RoomMorePresenter) presenter).isRoomOwner()) {
            RoomManagerActivity.start(getContext());
        } else {
            CoreUtils.send(new CoreUserEvent.OnShowReportView());
        }
        dismiss();
    }

    @OnClick(R2.id.room_rl_small)
    public void onRoomRlSmallClicked() {
        // Only posts the event and dismisses; what then happens to the room is left to the event's
        // subscribers, as with OnLeaveRoom below.
        CoreUtils.send(new RoomAction.OnCloseRoomUI());
        this.dismiss();
    }

    @OnClick(R2.id.room_rl_exit)
    public void onRoomRlExitClicked() {
        CoreUtils.send(new RoomAction.OnLeaveRoom());
        this.dismiss();
    }

    /**
     * Both close targets dismiss without posting any event.
     */
    @OnClick(R2.id.room_view_more_close)
    public void onRoomMoreCloseClicked() {
        dismiss();
    }

    @OnClick(R2.id.room_view_more_dismiss)
    public void onRoomMoreDismissClicked() {
        dismiss();
    }
}
