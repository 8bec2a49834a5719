package com.jaldavia.ui.mvp;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavia.ui.baseview.BaseFrameLayout;

/**
 * The type Base frame layout.
 */
public abstract class MVPBaseFrameLayout<UIInterface, Presenter extends BasePresenter<UIInterface>> extends BaseFrameLayout {

    /**
     * Created in the constructor, before subclass field initialisers run, so createPresenter must
     * not depend on subclass fields.
     */
    protected Presenter presenter;
    private boolean initialized = false;
    /**
     * Instantiates a new Base frame layout.
     *
     * @param context the context
     */
    public MVPBaseFrameLayout(@NonNull Context context) {
        super(context);
        initPresenterAndView();
    }

    /**
     * Instantiates a new Base frame layout.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public MVPBaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPresenterAndView();
    }

    /**
     * Instantiates a new Base frame layout.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public MVPBaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenterAndView();
    }

    private void initPresenterAndView(){
        presenter = createPresenter();
        if(presenter != null) {
            presenter.attachView(this);
        }
        // Id 0 skips inflation. Otherwise the layout is inflated straight into this view as its
        // children.
        if (this.getContentViewId() != 0) {
            LayoutInflater.from(getContext()).inflate(getContentViewId(), this);
        }
    }

    /** Detached on every onDetach, so attached again on each attach to a window. */
    @Override
    public void attachPresenter() {
        if(presenter != null) presenter.attachView(this);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // initOnce is called from both onAttach and onCreate, so the init methods run on whichever
        // comes first and never twice.
        initOnce();
        if(presenter != null) presenter.onCreate();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initOnce();
        if(presenter != null) presenter.onCreateView();

    }

    private void initOnce(){
        if(!initialized){
            initView();
            initData();
            initListener();
            initialized = true;
        }
    }

    @Override
    public void onNewIntent(Intent newIntent) {

    }

    /**
     * Visibility changes stand in for resume and pause.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        if(presenter != null) presenter.onResume();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        if(presenter != null) presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the view side is torn down here. release, onDestroy and detachView wait for
        // onDetach.
        if(presenter != null) presenter.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(presenter != null) {
            // Detach comes last, so release and onDestroy can still reach the view.
            presenter.release();
            presenter.onDestroy();
            presenter.detachView();
        }
    }

    protected abstract void initListener();

    protected void initView() {
    }

    protected abstract void initData() ;

    @NonNull
    protected abstract Presenter createPresenter();

    public abstract int getContentViewId();
}
