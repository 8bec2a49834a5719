package com.jaldavia.ui.baseview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.jaldavia.ui.mvp.BasePresenter;

/**
 * Fragment base of the screens. onCreateView reads the arguments, inflates the layout named by
 * getContentViewId() (or getLayoutId(), getRootLayoutId()) into rootView and then runs the set-up
 * hooks in this order: find/bind the views, set up the views, after binding, load the data, add
 * the listeners, ready.
 * Each step has the hook names the screens override; all are empty here, so a screen overrides
 * only the ones it needs. Shown/hidden (Fragmentation's support visibility), the first showing,
 * pause and destroy have hooks too.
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
        initArgs();
        readArguments();
        initBefore();
        initBeforeView();
        int layoutId = getContentViewId();
        if (layoutId == 0) {
            layoutId = getLayoutId();
        }
        if (layoutId == 0) {
            layoutId = getRootLayoutId();
        }
        rootView = layoutId != 0 ? inflater.inflate(layoutId, container, false) : null;

        findView();
        bindViews();
        onFindViews();

        setView();
        initView();
        initViews();
        onInitView();
        setupViews();

        // Screens bind in one of the steps above (findView, bindViews, initView(s)), so these run
        // once all of them are done.
        onAfterBinding();
        initRefreshState();

        onLoadStart();
        // The data step runs before the listeners: TaskCenterFragment binds its views in initData
        // and sets a text in initListener.
        initData();
        loadData();
        initiate();

        setListener();
        initListener();
        initListeners();
        addListeners();
        bindListeners();
        onSetListener();
        addTextListeners();
        addTextWatchers();

        onViewReady();
        onReady();
        return rootView;
    }

    /** The first time the fragment is shown (once per view). */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        onLazyLoad();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        onShow();
        onVisible();
        onFragmentResume();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        onHide();
        onHidden();
        onFragmentPause();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause2();
        onPause3();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onRelease();
        releaseResources();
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

    @LayoutRes
    public int getRootLayoutId() {
        return 0;
    }

    /** Before the layout is inflated: read the arguments, prepare what the views need. */
    public void initArgs() {
    }

    public void initBefore() {
    }

    public void readArguments() {
    }

    public void initBeforeView() {
    }

    /** Step 1: find or bind the views of rootView. */
    public void findView() {
    }

    public void bindViews() {
    }

    public void onFindViews() {
    }

    /** Step 2: set up the views. */
    public void setView() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void onInitView() {
    }

    public void setupViews() {
    }

    /** After the views are bound and set up. */
    public void onAfterBinding() {
    }

    public void initRefreshState() {
    }

    /** The data step starts. */
    public void onLoadStart() {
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

    public void onSetListener() {
    }

    public void addTextListeners() {
    }

    public void addTextWatchers() {
    }

    /** Step 4: load the data. */
    public void initData() {
    }

    public void loadData() {
    }

    public void initiate() {
    }

    /** The view is set up. */
    public void onViewReady() {
    }

    public void onReady() {
    }

    public void onLazyLoad() {
    }

    public void onShow() {
    }

    public void onVisible() {
    }

    public void onFragmentResume() {
    }

    public void onHide() {
    }

    public void onHidden() {
    }

    public void onFragmentPause() {
    }

    public void onPause2() {
    }

    public void onPause3() {
    }

    /** On destroy: let go of what the screen holds. */
    public void onRelease() {
    }

    public void releaseResources() {
    }

    /** A screen's load status (loading, error, empty); empty here. */
    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void dismissLoading() {
    }

    public void showError() {
    }

    public void showEmptyView() {
    }

    public void onDataEmpty() {
    }

    /** A screen's presenter; MVPBaseFragment's createPresenter returns it unless a screen overrides that. */
    protected BasePresenter newPresenter() {
        return null;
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
