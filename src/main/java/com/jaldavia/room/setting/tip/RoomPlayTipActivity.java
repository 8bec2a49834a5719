/*
 * Screen for the room's play tip setting: it supplies a RoomPlayTipPresenter, inflates
 * room_play_tip_activity and binds views, and when the presenter reports a save result, either
 * outcome shows a toast and closes the screen.
 */
package com.jaldavia.room.setting.tip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.jaldavia.room.R;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.pelridor.xchat_framework.util.util.BellToast;

public class RoomPlayTipActivity extends MVPBaseActivity<ITipView, RoomPlayTipPresenter> implements ITipView {
    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomPlayTipActivity.class));
    }

    @NonNull
    @Override
    protected RoomPlayTipPresenter createPresenter() {
        return createTipPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.room_play_tip_activity;
    }

    @NonNull
    protected RoomPlayTipPresenter createTipPresenter() {
        return new RoomPlayTipPresenter();
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setView() {
    }

    @Override
    public void showMessage(String message) {
        // A failure also finishes the activity, so the user does not stay on this screen after the
        // error toast.
        BellToast.show(message);
        finish();
    }

    @Override
    public void showSaveSuccess() {
        BellToast.show("保存成功");
        finish();
    }
}
