/*
 * Room blacklist screen built on the MVP base activity: it supplies a RoomBlackPresenter as its
 * presenter, inflates the room_black_activity layout and binds views with ButterKnife in findView,
 * while the listener and view setup hooks change nothing.
 */
package com.jaldavia.room.setting.black;

import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.jaldavia.room.R;
import com.jaldavia.ui.mvp.MVPBaseActivity;

/**
 * 描述：房间黑名单
 */
public class RoomBlackActivity extends MVPBaseActivity<IBlackView, RoomBlackPresenter> implements IBlackView {
    @NonNull
    @Override
    protected RoomBlackPresenter createPresenter() {
        return createBlackPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.room_black_activity;
    }

    /**
     * Factory that createPresenter delegates to; being protected and non-final, a subclass can
     * override it to supply another presenter.
     */
    @NonNull
    protected RoomBlackPresenter createBlackPresenter() {
        return new RoomBlackPresenter();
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
}
