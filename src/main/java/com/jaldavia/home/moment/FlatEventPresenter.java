/*
 * Gates event handling on a flag that turns on in onResume and off in onPause. Subclasses check
 * isEventBlocked before acting on bus events. OnStartReceiveEvent and OnStopReceiveEvent can also
 * set the flag at any point in the lifecycle.
 */
package com.jaldavia.home.moment;

import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlatEventPresenter<UIInterface> extends BasePresenter<UIInterface> {

    /**
     * Starts false, so events stay blocked until the first onResume or start event.
     */
    private boolean mReceiveEvent;

    @Override
    public void onResume() {
        super.onResume();
        mReceiveEvent = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mReceiveEvent = false;
    }

    ///////////////////////////////////////////////////
    //////////////////     事件       /////////////////
    ///////////////////////////////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnStartReceiveEvent(HomeEvent.OnStartReceiveEvent event) {
        mReceiveEvent = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnStopReceiveEvent(HomeEvent.OnStopReceiveEvent event) {
        mReceiveEvent = false;
    }


    protected boolean isEventBlocked() {
        return !mReceiveEvent;
    }

}
