/*
 * Hosts the moments home screen: a collapsible header with a banner, hot-topic tags and a tab
 * indicator, above a ViewPager of MomentsTabFragment pages. When the view is created it asks the
 * MomentsPresenter for banners, topics and tabs, and the presenter answers through the
 * IMomentsView methods. showTabs builds the pages and links the indicator and the pager in both
 * directions. Pull-to-refresh reloads the banner and topics and has the visible page reload its
 * first page. It is enabled only while the app bar is fully expanded. The app bar state also
 * switches MainActivity's find-tab mode.
 */
package com.jaldavia.home.moment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.home.MainActivity;
import com.jaldavia.home.R;
import com.jaldavia.home.moment.publish.PublishMomentActivity;
import com.jaldavia.home.moment.topic.TopicActivity;
import com.jaldavia.home.moment.topic.detail.TopicDetailActivity;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter;
import com.jaldavia.mobile.ui.home.adpater.BannerAdapter;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.service.api.home.bean.TopicBean;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_core.home.BannerInfo;
import com.pelridor.xchat_core.home.TabInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MomentsFragment extends MVPBaseFragment implements ViewPager.OnPageChangeListener, IMomentsView {

    public static final String TAG = "MomentsFragment";

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.home_moment_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.fab_publish)
    FloatingActionButton mFabPublish;

    /**
     * Built by showTabs and null until the tab list arrives, which is why both readers check for
     * null.
     */
    private List<Fragment> tabFragments;

    /**
     * Tracks the pager's selected page through onPageSelected and is used by resetToTop.
     */
    private int currentTabIndex = 0;


    public static Fragment newInstance() {
        Fragment fragment = new MomentsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createMomentsPresenter();
    }

    /**
     * A subclass can supply its own MomentsPresenter here. createPresenter and every cast of
     * presenter below depend on it being one.
     */
    protected MomentsPresenter createMomentsPresenter() {
        return new MomentsPresenter();
    }


    @Override
    public int getContentViewId() {
        return R.layout.home_fragment_moment;
    }

    @Override
    public void setView() {
        // Only the expanded (0) and collapsed (1) states are acted on. The in-between state leaves
        // the activity's mode unchanged.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangedListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == 0) {
                    if (activity instanceof MainActivity)
                        ((MainActivity) activity).setFindTabMode(true);
                } else if (state == 1) {
                    if (activity instanceof MainActivity)
                        ((MainActivity) activity).setFindTabMode(false);
                }
            }
        });
    }

    @Override
    public void findView() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //加载Banner数据
        ((MomentsPresenter) presenter).requestBanner();

        //加载热点话题
        ((MomentsPresenter) presenter).requestHotTopic();

        //加载Tab
        ((MomentsPresenter) presenter).requestIndicator();
    }

    @Override
    public void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshCurrentTab);

        // The cast selects the OnOffsetChangedListener overload of addOnOffsetChangedListener, so
        // the method reference is not ambiguous.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
    }

    /**
     * Pull-refresh handler. It reloads the header data and asks the visible tab for page 1 with 20
     * items. Other tabs keep their data, and in this class the spinner is cleared only by
     * stopRefreshing.
     */
    private void refreshCurrentTab() {
        int currentItem = mViewPager.getCurrentItem();
        // Returns early if a refresh arrives before showTabs has run or the pager index is past
        // the list.
        if (tabFragments == null || currentItem >= tabFragments.size()) return;
        // Every page must be a MomentsTabFragment.
        MomentsTabFragment fragment = (MomentsTabFragment) tabFragments.get(currentItem);

        if (fragment == null) return;

        if (presenter == null) return;

        //刷新首页
        ((MomentsPresenter) presenter).requestBanner();
        ((MomentsPresenter) presenter).requestHotTopic();

        //刷新动态
        fragment.refreshPage(1, 20);
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Refresh is allowed only at offset 0, so a pull cannot start a refresh while the header
        // is fully or partly collapsed.
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setEnabled(verticalOffset == 0);
    }


    @Override
    public void showTabs(final List<TabInfo> tabs) {
        // Builds one page per tab in the same order as the indicator titles, so a pager index and
        // an indicator index name the same tab.
        tabFragments = new ArrayList<>();
        for (TabInfo tab : tabs) {
            MomentsTabFragment fragment = MomentsTabFragment.newInstance(tab.getId());
            // Pages are created with setRefreshEnabled(false), and pull refresh goes through this
            // fragment's layout instead.
            fragment.setRefreshEnabled(false);
            tabFragments.add(fragment);
        }
        BaseIndicatorAdapter pagerAdapter = new BaseIndicatorAdapter(getChildFragmentManager(), tabFragments);

        CommonNavigator navigator = new CommonNavigator(getContext());
        MomentsIndicatorAdapter indicatorAdapter = new MomentsIndicatorAdapter(getContext(), tabs);
        // Tapping a title moves the pager. The pager callbacks below then move the indicator, so
        // both stay on the same tab.
        indicatorAdapter.setOnItemSelectListener(this::selectTab);
        navigator.setAdapter(indicatorAdapter);

        mMagicIndicator.setNavigator(navigator);

        mViewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mViewPager.setAdapter(pagerAdapter);
        // This fragment relays the pager's scroll callbacks to the MagicIndicator, which is how
        // the indicator follows swipes.
        mViewPager.addOnPageChangeListener(this);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(3);
    }

    private void selectTab(int index) {
        mViewPager.setCurrentItem(index);
    }

    @Override
    public void showBanners(final List<BannerInfo> list) {
        BannerAdapter adapter = new BannerAdapter(mBanner, getContext(), list);
        adapter.setOnItemClickListener(MomentsFragment::onBannerClicked);

        // Auto-advances the banner every 3000 ms.
        mBanner.setPlayDelay(3000);
        mBanner.setHintView(new ColorPointHintView(BaseApp.getAppContext(),
                Color.parseColor("#FE5D9D"),
                Color.parseColor("#88ffffff")));
        mBanner.setAdapter(adapter);
    }

    private static void onBannerClicked(BannerInfo info) {
        // The click is passed to CoreUtils.send as an OnBannerClicked action carrying the banner's
        // skip type and URI.
        CoreUtils.send(new CommonAction.OnBannerClicked(info.getSkipType(), info.getSkipUri()));
    }


    @Override
    public void showTopics(final List<TopicBean> topics) {
        TopicTagAdapter adapter = new TopicTagAdapter(topics, getContext());

        mTagFlowLayout.setAdapter(adapter);
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes the same topics list that was given to the adapter.
                TopicDetailActivity.startWithTopic(getContext(), topics.get(position));
                return false;
            }
        });

    }

    @OnClick
    public void onRlTopicMore() {
        //更多热点话题
        TopicActivity.start(getContext());
    }


    @OnClick
    public void onFabPublishClick() {
        //发布动态
        PublishMomentActivity.start(getContext());
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        mMagicIndicator.onPageSelected(position);
        currentTabIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mMagicIndicator.onPageScrollStateChanged(state);
    }


    @Override
    public void resetToTop() {
        // mAppBarLayout is null once the bindings are cleared, so the method then does nothing.
        if (mAppBarLayout != null) {
            mAppBarLayout.setExpanded(true, true);
            // The size check keeps a stale index from reading past a shorter tab list.
            if (tabFragments != null && tabFragments.size() > currentTabIndex) {
                Fragment fragment = tabFragments.get(currentTabIndex);
                if (fragment instanceof IMomentsTabView) {
                    ((IMomentsTabView) fragment).scrollToTop();
                }
            }

        }
    }


    public void stopRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Left empty because the first loads are started in onViewCreated.
     */
    @Override
    public void initData() {

    }

}
