/*
 * Dialog base whose presenter is created and attached in the constructor, where the content layout
 * is also set. Subclass setup runs once, on the first onCreate. Window detach fully tears the
 * presenter down and sets presenterReleased. A later attach to a window then builds, attaches and
 * creates a fresh presenter, so the same dialog can be shown again after being dismissed.
 */
package com.jaldavia.ui.mvp;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

public abstract class MVPBaseDialog<UIInterface, Presenter extends BasePresenter<UIInterface>> extends AppCompatDialog {
    protected static final String TAG = "MVPBaseDialog";
    protected Presenter presenter;
    private boolean initialized = false;
    /**
     * True only between a window detach that tore down a presenter and the next window attach.
     */
    private boolean presenterReleased = false;
    public MVPBaseDialog(@NonNull Context context) {
        super(context);
        initDialog();
    }

    public MVPBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initDialog();
    }

    private void initDialog() {
        this.presenter = createPresenter();
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }
        // Zero means no layout; otherwise the content is set before onCreate, so initView can
        // already find its views.
        if (this.getContentViewId() != 0) {
            setContentView(this.getContentViewId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initOnce();
        if (this.presenter != null) {
            this.presenter.onCreate();
        }
    }

    private void initOnce() {
        // Guards against running setup again when onCreate fires on a later show.
        if(!initialized){
            initView();
            initData();
            initListener();
            initialized = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getWindow();
        if (window != null) {
            // Applied on every start, replacing the theme's window background with a transparent
            // one.
            int bgColor = ContextCompat.getColor(getContext(),android.R.color.transparent);
            window.setBackgroundDrawable(new ColorDrawable(bgColor));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Nothing happens on the first attach, since the constructor already made the presenter.
        if (presenterReleased) {
            presenterReleased = false;
            this.presenter = createPresenter();
            if (this.presenter != null) {
                this.presenter.attachView(this);
                this.presenter.onCreate();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Teardown order is onDestroyView, release, onDestroy, then detachView.
        if (presenter != null) {
            presenter.onDestroyView();
            presenter.release();
            presenter.onDestroy();
            presenter.detachView();
            presenterReleased = true;
        }
    }



    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    public abstract int getContentViewId();
    @NonNull
    protected abstract Presenter createPresenter();

}
