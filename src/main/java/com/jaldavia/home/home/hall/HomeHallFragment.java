/*
 * Builds the hall screen: a tab strip over a pager, wrapped in pull-to-refresh. Tab info is
 * requested in onCreate, and only the first non-empty answer builds anything. It fills tabs with
 * two fixed entries plus the server's tabs, then creates the indicator and the pages from that
 * list, in that order. currentPage follows the pager's selection and decides what a
 * pull-to-refresh asks to reload.
 */
package com.jaldavia.home.home.hall;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.home.HomeAction;
import com.jaldavia.home.R;
import com.jaldavia.home.home.hall.Head.HallHeadView;
import com.jaldavia.home.home.hall.attention.HomeAttentionFragment;
import com.jaldavia.home.home.hall.page.HomePageFragment;
import com.jaldavia.mobile.base.BaseFragmentPageAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.service.api.home.bean.HomeTabInfo;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;

import java.util.ArrayList;
import java.util.List;

public class HomeHallFragment extends MVPBaseFragment<IHallView, HomeHallPresenter> implements IHallView {
    /**
     * Starts at index 1, the fixed tab with id 0, which the pager is moved to after setup.
     */
    private int currentPage = 1;
    @BindView(R.id.home_mi_tab_indicator)
    MagicIndicator homeMiTabIndicator;
    @BindView(R.id.home_vp_hall_pager)
    ViewPager homeHallPager;
    @BindView(R.id.home_srl_hall_refresh)
    SmartRefreshLayout homeSmartRefresh;
    @BindView(R.id.home_hall_head)
    HallHeadView hallHeadView;
    private BaseFragmentPageAdapter pageAdapter;
    private List<BaseFragmentPageAdapter.PagerContent> pagerContents;
    /**
     * This same list is handed to the indicator adapter. It is filled only once, and its being
     * non-empty is what blocks a second setup.
     */
    private List<HomeTabInfo> tabs = new ArrayList<>();

    @Override
    protected HomeHallPresenter createPresenter() {
        return createHallPresenter();
    }

    protected HomeHallPresenter createHallPresenter() {
        return new HomeHallPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.requestHomeTabInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_hall;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this, rootView);
        hallHeadView.setPageVisible(true);
    }

    @Override
    public void initListeners() {
        homeSmartRefresh.setEnableRefresh(true);
        homeSmartRefresh.setEnableLoadMore(false);
        homeSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // If no tabs have arrived yet, a pull asks for them again instead of refreshing a
                // page.
                if (tabs.size() <= 0) {
                    presenter.requestHomeTabInfo();
                } else {
                    // check index
                    if (tabs.size() > currentPage) {
                        CoreUtils.send(new HomeAction.OnHomePageRefresh(tabs.get(currentPage).getId()));
                    } else {
                        CoreUtils.send(new HomeAction.OnHomePageRefresh(currentPage - 1));
                    }
                }
            }
        });
    }

    @Override
    public void showTabInfo(List<HomeTabInfo> list) {
        if (list == null || list.size() <= 0) {
            // Empty answers are passed on, but nothing is done with them, so the screen keeps its
            // current state.
            handleEmptyTabs();
        } else {
            // setupIndicator must run first because setupPager reads tabs. setCurrentItem needs
            // the adapter that setupPager installs.
            if (tabs.size() <= 0) {
                setupIndicator(list);
                setupPager();
                homeHallPager.setCurrentItem(currentPage);
            }
        }
    }

    private void setupPager() {
        // Without an activity there is no fragment manager for the adapter, so no pages are built.
        if (getActivity() == null) {
            return;
        }
        if (pagerContents == null) {
            pagerContents = new ArrayList<>();
        }
        // Page 0 is always the attention page, matching the fixed tab with id -1 at index 0.
        BaseFragmentPageAdapter.PagerContent attentionPagerContent = new BaseFragmentPageAdapter.PagerContent(HomeAttentionFragment.class, new Bundle(), HomeAttentionFragment.class.getSimpleName());
        pagerContents.add(attentionPagerContent);
        // Starting at 1 keeps page indexes equal to tab indexes. Each later tab, including the
        // fixed id 0, becomes a page fragment that receives its id under "tabId".
        for (int i = 1; i < tabs.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("tabId", tabs.get(i).getId());
            BaseFragmentPageAdapter.PagerContent pagerContent = new BaseFragmentPageAdapter.PagerContent(HomePageFragment.class, bundle, HomePageFragment.class.getSimpleName());
            pagerContents.add(pagerContent);
        }
        if (pageAdapter == null) {
            pageAdapter = new BaseFragmentPageAdapter(getActivity().getSupportFragmentManager(), pagerContents);
        }
        homeHallPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        homeHallPager.setAdapter(pageAdapter);
        // A limit equal to the page count keeps every page alive once it has been created.
        homeHallPager.setOffscreenPageLimit(pagerContents.size());
        homeHallPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Kept up to date so a refresh targets the page on screen.
                currentPage = position;
            }
        });
    }

    private void setupIndicator(List<HomeTabInfo> list) {
        // Tab order is fixed: id -1, then id 0, then the server's tabs in the order they came.
        tabs.add(new HomeTabInfo(-1, "关注"));
        tabs.add(new HomeTabInfo(0, "热门"));
        tabs.addAll(list);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        HallIndicatorAdapter commonNavigatorAdapter = new HallIndicatorAdapter(getContext(), this.tabs);
        // The normal and selected colors are the same resource, so only the background shows which
        // tab is selected.
        commonNavigatorAdapter.setNormalColor(R.color.color_000000);
        commonNavigatorAdapter.setSelectedBgRes(R.drawable.home_indicator_bg_sel);
        commonNavigatorAdapter.setNormalBgRes(R.drawable.home_indicator_bg_nor);
        commonNavigatorAdapter.setSelectedColor(R.color.color_000000);
        commonNavigatorAdapter.setLeftPadding(13);
        commonNavigatorAdapter.setTopPadding(5);
        commonNavigatorAdapter.setBottomPadding(5);
        commonNavigatorAdapter.setTextSize(14);
        commonNavigatorAdapter.setOnItemSelectListener(new HallIndicatorAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int index) {
                L.debug(TAG, "onItemSelect: position = " + index);
                // Tapping a title moves the pager, and onPageSelected then updates currentPage.
                homeHallPager.setCurrentItem(index);
            }
        });
        commonNavigator.setAdapter(commonNavigatorAdapter);
        homeMiTabIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(homeMiTabIndicator, homeHallPager);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void initRefreshState() {

    }

    @Override
    public void showLoadFailed() {
        // A failure is handled like content: it only ends the refresh animation.
        this.showContent();
    }

    @Override
    public void showContent() {
        homeSmartRefresh.finishRefresh();
    }

    private void handleEmptyTabs() {
    }

}
