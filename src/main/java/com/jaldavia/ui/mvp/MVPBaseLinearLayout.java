package com.jaldavia.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavia.ui.baseview.BaseLinearLayout;

/**
 * The type Base linear layout.
 */
public abstract class MVPBaseLinearLayout<UIInterface, Presenter extends BasePresenter<UIInterface>> extends BaseLinearLayout {

    /**
     * Set in the constructor. Subclass overrides of createPresenter and getContentViewId therefore
     * run before subclass fields are initialised.
     */
    protected Presenter presenter;
    private boolean initialized = false;

    /**
     * Instantiates a new Base linear layout.
     *
     * @param context the context
     */
    public MVPBaseLinearLayout(@NonNull Context context) {
        super(context);
        initPresenterAndView();
    }

    /**
     * Instantiates a new Base linear layout.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public MVPBaseLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPresenterAndView();
    }

    /**
     * Instantiates a new Base linear layout.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public MVPBaseLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenterAndView();
    }

    private void initPresenterAndView() {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // With id 0 nothing is inflated. Any other id is inflated with this view as parent.
        if (this.getContentViewId() != 0) {
            LayoutInflater.from(getContext()).inflate(getContentViewId(), this);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Both onAttach and onCreate call initOnce, so initView, initData and initListener run
        // once, on whichever callback arrives first.
        initOnce();
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initOnce();
        if (presenter != null) presenter.onCreateView();

    }

    private void initOnce() {
        if (!initialized) {
            initView();
            initData();
            initListener();
            initialized = true;
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Becoming visible maps to presenter.onResume, becoming invisible to onPause.
        if (presenter != null) presenter.onResume();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        if (presenter != null) presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Base onDestroy ends only the presenter's view phase. The presenter itself is released in
        // onDetach.
        if (presenter != null) presenter.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            // The view stays attached through release and onDestroy and is detached last.
            presenter.release();
            presenter.onDestroy();
            presenter.detachView();
        }
    }

    @NonNull
    protected abstract Presenter createPresenter();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Gets content view id.
     *
     * @return the content view id
     */
    public abstract int getContentViewId();
}
