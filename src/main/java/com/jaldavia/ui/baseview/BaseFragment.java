package com.jaldavia.ui.baseview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

/**
 * Fragment base of the screens. onCreateView inflates the layout named by getContentViewId() (or
 * getLayoutId()) into rootView and then runs the set-up hooks in this order: find/bind the views,
 * set up the views, load the data, add the listeners. Each step has the hook names the screens
 * override; all are empty here, so a screen overrides only the ones it needs.
 */
public abstract class BaseFragment extends BaseFragmentation {
    protected static final String TAG = "BaseFragment";

    /**
     * The inflated layout, or null when no layout id is given.
     */
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getContentViewId();
        if (layoutId == 0) {
            layoutId = getLayoutId();
        }
        rootView = layoutId != 0 ? inflater.inflate(layoutId, container, false) : null;

        findView();
        bindViews();

        setView();
        initView();
        initViews();

        // The data step runs before the listeners: TaskCenterFragment binds its views in initData
        // and sets a text in initListener.
        initData();

        setListener();
        initListener();
        initListeners();
        addListeners();
        bindListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    /**
     * Layout of the fragment; 0 means none (getLayoutId() is asked next).
     */
    @LayoutRes
    public int getContentViewId() {
        return 0;
    }

    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    /** Step 1: find or bind the views of rootView. */
    public void findView() {
    }

    public void bindViews() {
    }

    /** Step 2: set up the views. */
    public void setView() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    /** Step 3: add the listeners. */
    public void setListener() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void addListeners() {
    }

    public void bindListeners() {
    }

    /** Step 4: load the data. */
    public void initData() {
    }

    /**
     * Finds a view in rootView; null before the view is created or when the id is not there.
     */
    @Nullable
    public <T extends View> T findViewById(@IdRes int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Nullable
    public <T extends View> T findView(@IdRes int id) {
        return findViewById(id);
    }
}
