/*
 * Fragment base that creates and attaches a presenter in onCreate. It forwards view creation,
 * resume, pause, view destruction and destruction to it. The presenter lives until the fragment's
 * onDestroy, so it survives the view being destroyed and rebuilt, with onDestroyView and
 * detachView marking each view's end.
 */
package com.jaldavia.ui.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jaldavia.ui.baseview.BaseFragment;

public abstract class MVPBaseFragment<UIInterface, Presenter extends BasePresenter<UIInterface>> extends BaseFragment {
    /**
     * Always the simple name of this base class, not of the subclass.
     */
    public static final String TAG = MVPBaseFragment.class.getSimpleName();
    protected Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // A null presenter turns every later forward in this class into a no-op.
        if(presenter != null) {
            presenter.attachView(this);
            presenter.onCreate();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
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
        // View-level teardown only; the presenter is released in onDestroy.
        if(presenter != null) {
            presenter.onDestroyView();
            presenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // detachView is called here as well as in onDestroyView.
        if(presenter != null) {
            presenter.release();
            presenter.onDestroy();
            presenter.detachView();
        }
    }

    /**
     * Default takes the base class's newPresenter result through an unchecked cast to Presenter;
     * subclasses can override this to build one directly.
     */
    protected Presenter createPresenter() {
        return (Presenter) newPresenter();
    }

}
