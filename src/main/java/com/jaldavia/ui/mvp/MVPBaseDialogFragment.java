/*
 * Dialog fragment base that creates and attaches a presenter in onCreate. It forwards the
 * fragment's view creation, resume, pause, view destruction and destruction to that presenter.
 * detachView is called in both onDestroyView and onDestroy, so a full teardown detaches twice.
 */
package com.jaldavia.ui.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jaldavia.ui.baseview.BaseDialogFragment;

public abstract class MVPBaseDialogFragment<UIInterface, Presenter extends BasePresenter<UIInterface>> extends
                                                                                                       BaseDialogFragment {

    protected Presenter  presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter spans the whole fragment, from onCreate to onDestroy, outliving any single
        // view; a null result makes every later forward a no-op.
        presenter = createPresenter();
        if(presenter != null) {
            presenter.attachView(this);
            presenter.onCreate();
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The presenter is told only after the base class has returned the view.
        View view = super.onCreateView(inflater,container,savedInstanceState);
        if(presenter != null) presenter.onCreateView();

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        if(presenter != null) presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(presenter != null) presenter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view-level teardown; release and onDestroy wait for the fragment's own
        // onDestroy.
        if(presenter != null) {
            presenter.onDestroyView();
            presenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs release, then onDestroy, then detachView again.
        if(presenter != null) {
            presenter.release();
            presenter.onDestroy();
            presenter.detachView();
        }
    }

    protected abstract Presenter createPresenter();

}
