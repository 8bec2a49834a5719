/*
 * Shows a three-page pager (mic, fresh and new-user pages) under a tab strip, inside a
 * pull-to-refresh layout. initData builds the tab strip, ties it to the pager, then fills the
 * pager. currentTabIndex is shared by the two listeners: the page-change listener writes it, and
 * the refresh listener reads it. A pull-to-refresh sends a HomeAction.OnHomeMeetRefresh carrying
 * that index. The spinner stops when the presenter calls finishRefresh or onLoadFailed.
 */
package com.jaldavia.home.home.meet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.home.HomeAction;
import com.jaldavia.home.R;
import com.jaldavia.home.home.hall.HallIndicatorAdapter;
import com.jaldavia.home.home.hall.Head.HallHeadView;
import com.jaldavia.home.home.meet.fresh.HomeFreshFragment;
import com.jaldavia.home.home.meet.mic.HomeMicFragment;
import com.jaldavia.home.home.meet.newuser.HomeNewUserFragment;
import com.jaldavia.mobile.base.BaseFragmentPageAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.service.api.home.bean.HomeTabInfo;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvenix.core.CoreUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeMeetFragment extends MVPBaseFragment<IHomeMeetView, HomeMeetPresenter> implements IHomeMeetView {

    @BindView(R.id.home_meet_tab_indicator)
    MagicIndicator homeMeetTabIndicator;
    @BindView(R.id.home_srl_meet_refresh)
    SmartRefreshLayout homeSmartRefresh;
    @BindView(R.id.home_vp_meet_pager)
    ViewPager homeHallPager;
    @BindView(R.id.home_meet_head)
    HallHeadView hallHeadView;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;

    private BaseFragmentPageAdapter pagerAdapter;
    private List<BaseFragmentPageAdapter.PagerContent> pagerContents;
    /**
     * Index of the selected pager page. Only onPageSelected sets it. It starts at 0 to match the
     * first page, so a refresh before any swipe targets the mic page.
     */
    private int currentTabIndex = 0;

    @Override
    protected HomeMeetPresenter createPresenter() {
        return createHomeMeetPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can return a different presenter by overriding
     * this one method.
     */
    protected HomeMeetPresenter createHomeMeetPresenter() {
        return new HomeMeetPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_meet;
    }

    @Override
    public void initViews() {
        // Binding must run before anything else in the fragment touches the view fields, because
        // setupTabIndicator and setupViewPager use them.
        ButterKnife.bind(this, rootView);
        hallHeadView.setPageVisible(false);
    }

    @Override
    public void onAfterBinding() {

    }

    @Override
    public void initData() {
        setupTabIndicator();
        setupViewPager();
    }

    @Override
    public void initListeners() {
        // Only pull-down refresh is enabled; load-more is turned off, so the layout never asks for
        // another page of data.
        homeSmartRefresh.setEnableRefresh(true);
        homeSmartRefresh.setEnableLoadMore(false);
        homeSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page that should reload is chosen by index: 0 is the mic page, 1 the fresh
                // page and 2 the new-user page. HomeFreshPresenter, for example, reloads only when
                // the index is 1.
                CoreUtils.send(new HomeAction.OnHomeMeetRefresh(currentTabIndex));
            }
        });
    }

    private void setupViewPager() {

        // Returns early without an activity, because the adapter is built on the activity's
        // fragment manager.
        if (getActivity() == null) return;
        if (pagerContents == null) pagerContents = new ArrayList<>();
        // Clearing the reused list stops repeated calls from adding each page twice, since the
        // list is refilled in place below.
        pagerContents.clear();

        Bundle micBundle = new Bundle();
        micBundle.putInt("tabId", -2);

        BaseFragmentPageAdapter.PagerContent micContent = new BaseFragmentPageAdapter.PagerContent(
                HomeMicFragment.class,
                micBundle,
                HomeMicFragment.class.getSimpleName()
        );

        // Pages are added in the same order as the titles in setupTabIndicator (ids 0, 1, 2). A
        // tab's position selects the page at that same position, so both lists must change
        // together.
        pagerContents.add(micContent);

        BaseFragmentPageAdapter.PagerContent freshFactsContent = new BaseFragmentPageAdapter.PagerContent(
                HomeFreshFragment.class,
                new Bundle(),
                HomeFreshFragment.class.getSimpleName()
        );
        pagerContents.add(freshFactsContent);

        BaseFragmentPageAdapter.PagerContent newUserContent = new BaseFragmentPageAdapter.PagerContent(
                HomeNewUserFragment.class,
                new Bundle(),
                HomeNewUserFragment.class.getSimpleName()
        );
        pagerContents.add(newUserContent);

        // The adapter is created once and keeps the same list object. Later calls only refill that
        // list.
        if (pagerAdapter == null) {

            pagerAdapter = new BaseFragmentPageAdapter(getActivity().getSupportFragmentManager(), pagerContents);
        }

        homeHallPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        homeHallPager.setAdapter(pagerAdapter);
        // With the limit equal to the page count (3), every page stays within range of any
        // selected page, so none is torn down while swiping.
        homeHallPager.setOffscreenPageLimit(pagerContents.size());

        // This setter replaces any earlier listener, so calling setupViewPager again does not pile
        // up listeners.
        homeHallPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupTabIndicator() {
        List<HomeTabInfo> titles = new ArrayList<>();
        // Ids 0 to 2 follow the pager's page order built in setupViewPager.
        titles.add(new HomeTabInfo(0, "连麦聊"));
        titles.add(new HomeTabInfo(1, "新鲜事"));
        titles.add(new HomeTabInfo(2, "迎萌新"));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        HallIndicatorAdapter hallIndicatorAdapter = new HallIndicatorAdapter(getContext(), titles);
        hallIndicatorAdapter.setNormalColor(R.color.color_000000);
        hallIndicatorAdapter.setSelectedBgRes(R.drawable.home_indicator_bg_sel);
        hallIndicatorAdapter.setNormalBgRes(R.drawable.home_indicator_bg_nor);
        hallIndicatorAdapter.setSelectedColor(R.color.color_000000);
        hallIndicatorAdapter.setLeftPadding(13f);
        hallIndicatorAdapter.setTopPadding(5f);
        hallIndicatorAdapter.setBottomPadding(5f);
        hallIndicatorAdapter.setTextSize(14f);
        hallIndicatorAdapter.setOnItemSelectListener(new HallIndicatorAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                // Moving the pager fires onPageSelected, which is how a tab tap also updates
                // currentTabIndex.
                homeHallPager.setCurrentItem(position);
            }
        });
        commonNavigator.setAdapter(hallIndicatorAdapter);
        homeMeetTabIndicator.setNavigator(commonNavigator);

        // Binding ties the indicator to the pager's scroll and selection, so swiping also moves
        // the highlighted tab.
        ViewPagerHelper.bind(homeMeetTabIndicator, homeHallPager);
    }

    @Override
    public void onLoadFailed() {
        // A failed load ends the spinner in the same way as a successful one, and shows nothing
        // more.
        finishRefresh();
    }

    @Override
    public void finishRefresh() {
        homeSmartRefresh.finishRefresh();
    }

}
