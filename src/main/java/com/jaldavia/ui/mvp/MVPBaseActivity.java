/*
 * Activity base that creates a presenter in onCreate, attaches the activity to it as its view, and
 * forwards resume, pause and the base class's onWillDestroy hook to it.
 */
package com.jaldavia.ui.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.jaldavia.ui.baseview.BaseActivity;
import com.jaldavia.ui.permission.EasyPermissions;

public abstract class MVPBaseActivity<UIInterface, Presenter extends BasePresenter<UIInterface>> extends BaseActivity implements
        EasyPermissions.PermissionCallbacks {

    protected Presenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter runs after super.onCreate, so base setup is done first; every hook
        // checks for null, so a null presenter simply turns the forwarding off.
        mPresenter = createPresenter();
        if(mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.onCreate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mPresenter != null) mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mPresenter != null) mPresenter.onPause();
    }

    @Override
    protected void onWillDestroy() {
        super.onWillDestroy();
        // Here detachView is called before the presenter's onDestroy.
        if(mPresenter != null) {
            mPresenter.detachView();
            mPresenter.onDestroy();
        }
    }

    @NonNull
    protected abstract Presenter createPresenter();

}
