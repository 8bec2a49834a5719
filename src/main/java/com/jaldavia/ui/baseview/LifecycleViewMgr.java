/*
 * Fans activity lifecycle callbacks out to a list of registered IViewLifecycle listeners. A
 * listener that is also an IRegisterTag is given this manager as its register when it is added.
 * Each forwarding method loops over the list in registration order. onAttach, onAttach2, onCreate,
 * onDestroy and onDetach2 have empty bodies and reach no listener.
 */
package com.jaldavia.ui.baseview;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @ClassName: com.jaldavia.ui.baseview.LifecycleViewMgr
 * @Description: Activity生命周期管理
 */
public class LifecycleViewMgr implements IViewLifecycle, IViewLifecycleRegister {
    /**
     * A copy-on-write list makes each loop iterate over a snapshot, so a listener that registers
     * or unregisters during a dispatch does not disturb that loop.
     */
    private List<IViewLifecycle> lifecycleList = new CopyOnWriteArrayList<>();

    public LifecycleViewMgr() {
    }

    public void onAttach() {
    }

    @Override
    public void onAttach2() {

    }

    public void onCreate() {

    }

    @Override
    public void registerLifecycleView(IViewLifecycle lifeRef) {
        // Registering a listener that is already present (by equals) changes nothing, so
        // setLifecycleRegister runs only on its first registration.
        if (!this.lifecycleList.contains(lifeRef)) {
            if (lifeRef instanceof IRegisterTag) {
                ((IRegisterTag) lifeRef).setLifecycleRegister(this);
            }

            this.lifecycleList.add(lifeRef);
        }

    }

    @Override
    public void unregisterLifecycleView(IViewLifecycle viewLifecycle) {
        // Removing a listener that was never registered leaves the list unchanged.
        this.lifecycleList.remove(viewLifecycle);
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (IViewLifecycle lifecycle : this.lifecycleList) {
            lifecycle.onNewIntent(intent);
        }

    }


    @Override
    public void onResume() {
        for (IViewLifecycle lifecycle : this.lifecycleList) {
            lifecycle.onResume();
        }

    }

    @Override
    public void onVisible() {
        for (IViewLifecycle lifecycle : this.lifecycleList) {
            lifecycle.onVisible();
        }

    }

    @Override
    public void onInvisible() {
        for (IViewLifecycle lifecycle : this.lifecycleList) {
            lifecycle.onInvisible();
        }

    }

    @Override
    public void onPause() {
        for (IViewLifecycle lifecycle : this.lifecycleList) {
            lifecycle.onPause();
        }

    }

    /**
     * Unlike most callbacks here, this does not forward to listeners.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        for (IViewLifecycle lifecycle : this.lifecycleList) {
            lifecycle.onWindowFocusChanged(hasFocus);
        }

    }

    @Override
    public void onDetach() {
        for (IViewLifecycle lifecycle : this.lifecycleList) {
            lifecycle.onDetach();
        }

    }

    @Override
    public void onDetach2() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IViewLifecycle lifecycle : this.lifecycleList) {
            lifecycle.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Returning this lets callers that dispatch through the delegate reach every registered
     * listener.
     */
    @Override
    public IViewLifecycle getLifecycleDelegate() {
        return this;
    }
}
