package com.jaldavia.mobile.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;

import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.base.IMvpBaseView;
import com.pelridor.erban.libcommon.base.factory.PresenterMvpFactory;
import com.pelridor.erban.libcommon.base.factory.PresenterMvpFactoryImpl;
import com.pelridor.erban.libcommon.base.proxy.BaseMvpProxy;
import com.pelridor.erban.libcommon.base.proxy.PresenterProxyInterface;

/**
 * A lazy-loading fragment with a presenter: the class's @CreatePresenter names it, and it is
 * created and attached to this fragment (as its view V) in onCreate and detached and destroyed in
 * onDestroy. The layout is getRootLayoutId(), else getLayoutId(), else getContentLayoutId(); it is
 * in mView (also rootView). Set-up order: readArguments, onFindViews, findViews, initViews,
 * setupAdapter, setupRecyclerView, setupList, initListeners, onSetListener, initiate, onInitData,
 * initData; loadData runs when the fragment is first shown.
 */
public abstract class BaseMvpFragment<V extends IMvpBaseView, P extends AbstractMvpPresenter<V>> extends BaseLazyFragment
        implements PresenterProxyInterface<V, P> {
    private static final String PRESENTER_SAVE_KEY = "presenter_save_key";

    private final BaseMvpProxy<V, P> mProxy = new BaseMvpProxy<>(PresenterMvpFactoryImpl.<V, P>createFactory(getClass()));

    protected View rootView;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mProxy.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_SAVE_KEY));
        }
        mProxy.onCreate((V) this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(PRESENTER_SAVE_KEY, mProxy.onSaveInstanceState());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mProxy.onDestroy();
    }

    @Override
    public int getRootLayoutId() {
        int layoutId = getLayoutId();
        return layoutId != 0 ? layoutId : getContentLayoutId();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void setupViews() {
        rootView = mView;
        // The screens' @BindView fields (their _ViewBinding classes) are bound to the layout.
        ButterKnife.bind(this, mView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            readArguments(arguments);
        }
        onFindViews();
        findViews();
        initViews();
        setupAdapter();
        setupRecyclerView();
        setupList();
        initListeners();
        onSetListener();
        initiate();
        onInitData();
        initData();
    }

    /**
     * Reads the fragment's arguments, when it has any, before the views are set up.
     */
    protected void readArguments(Bundle arguments) {
    }

    public void findViews() {
    }

    public void setupRecyclerView() {
    }

    public void setupList() {
    }

    public void initData() {
    }

    /**
     * Loads the data; runs when the fragment is first shown.
     */
    protected void loadData() {
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadData();
    }

    @Override
    public void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory) {
        mProxy.setPresenterFactory(presenterFactory);
    }

    @Override
    public PresenterMvpFactory<V, P> getPresenterFactory() {
        return mProxy.getPresenterFactory();
    }

    /**
     * The presenter named by @CreatePresenter, or null without one.
     */
    @Override
    public P getMvpPresenter() {
        return mProxy.getMvpPresenter();
    }

    /**
     * True while the fragment is added, its views are set up and its presenter exists, so a
     * request's answer has somewhere to go.
     */
    public boolean isReady() {
        return isAdded() && mView != null && getMvpPresenter() != null;
    }
}
