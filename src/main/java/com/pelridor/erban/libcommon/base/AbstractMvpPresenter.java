package com.pelridor.erban.libcommon.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Presenter of an MVP screen. BaseMvpProxy creates it (from the screen's @CreatePresenter), calls
 * onCreatePresenter, attaches the screen with attachMvpView, and on destroy detaches it and calls
 * onDestroyPresenter. Results that arrive later must check getMvpView() for null.
 *
 * @param <V> the view interface the screen implements
 */
public abstract class AbstractMvpPresenter<V extends IMvpBaseView> {

    private V mMvpView;

    public void attachMvpView(V view) {
        this.mMvpView = view;
    }

    public void detachMvpView() {
        this.mMvpView = null;
    }

    /**
     * The attached view, or null before attach and after detach.
     */
    public V getMvpView() {
        return mMvpView;
    }

    /**
     * Called once after the presenter is created, with the state kept by onSaveInstanceState
     * (null on a first start).
     */
    public void onCreatePresenter(@Nullable Bundle savedState) {
    }

    /**
     * Called when the screen saves its state; what is put into outState comes back in
     * onCreatePresenter.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Called once when the screen is destroyed, after the view is detached.
     */
    public void onDestroyPresenter() {
    }
}
