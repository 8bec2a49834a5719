/*
 * Shows a ranking screen with three tabs. A ViewPager holds three list fragments, and two tab
 * strips follow its position: the normal top bar and the bar shown after scrolling. A tab click in
 * either strip comes back through onItemSelect and moves the pager. The pager's callbacks are
 * passed to both indicators, so the two strips always highlight the same tab. updateTopBar
 * cross-fades the two bars by alpha. In setupTabs, index i of the fragment list pairs with index i
 * of the tab title list.
 */
package com.jaldavia.mobile.ui.rank.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter;
import com.jaldavia.mobile.ui.home.adpater.CommonMagicIndicatorAdapter;
import com.jaldavia.mobile.ui.rank.adapter.RankingIndicatorAdapter;
import com.jaldavia.mobile.ui.rank.fragment.RankingCharmeListFragment;
import com.jaldavia.mobile.ui.rank.fragment.RankingRichListFragment;
import com.jaldavia.mobile.ui.rank.gift.RankingGiftListFragment;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜activity
 */

public class RankingListActivity extends MVPBaseActivity implements CommonMagicIndicatorAdapter.OnItemSelectListener {


    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.arrow_back)
    ImageView mArrowBack;
    @BindView(R.id.ll_my_data)
    LinearLayout llMyData;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.fl_top_nor)
    FrameLayout flTopNor;
    @BindView(R.id.arrow_back_black)
    ImageView arrowBackBlack;
    @BindView(R.id.indicator_scroll)
    MagicIndicator indicatorScroll;
    @BindView(R.id.fl_top_scroll)
    FrameLayout flTopScroll;

    List<Fragment> fragments;
    private CommonNavigator topNavigator;
    private RankingIndicatorAdapter topAdapter;
    private RankingIndicatorAdapter scrollAdapter;
    private CommonNavigator scrollNavigator;
    /**
     * Public, static and mutable, so a change here is seen by every instance and every caller; it
     * is not read inside this class.
     */
    public static float scrollThreshold = 150.0F;

    /**
     * Page to open first, read from the "selectTabIndex" extra and 0 when the extra is absent;
     * start() adds no extra, so it always opens the first tab.
     */
    private int initialTabIndex;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RankingListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before setupTabs, because setupTabs uses the bound indicator and
        // pager views right away.
        ButterKnife.bind(this);
        initialTabIndex = getIntent().getIntExtra("selectTabIndex", 0);
        setupTabs();
        setClickListeners();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_rank;
    }

    private void setupTabs() {
        fragments = new ArrayList<>(2);
        RankingRichListFragment mRichFragment = (RankingRichListFragment) RankingRichListFragment.newInstance(1);
        RankingCharmeListFragment mCharmeFragment = (RankingCharmeListFragment) RankingCharmeListFragment.newInstance(0);

        RankingGiftListFragment mRankingGiftListFragment = (RankingGiftListFragment) RankingGiftListFragment.newInstance(3);
        fragments.add(mRichFragment);
        fragments.add(mCharmeFragment);
        fragments.add(mRankingGiftListFragment);
        // Titles pair with fragments by position: tycoon with rich, charm with charm, gift with
        // gift. RankingIndicatorAdapter reads only each TabInfo's name, not its number.
        List<TabInfo> tabInfos = new ArrayList<>();
        tabInfos.add(new TabInfo(2, getString(R.string.ranking_list_for_tycoon)));
        tabInfos.add(new TabInfo(1, getString(R.string.ranking_list_for_charm)));
        tabInfos.add(new TabInfo(3, getString(R.string.ranking_list_for_gift)));
        // A bottom margin of 0 puts the indicator line at the very bottom of the strip.
        topAdapter = new RankingIndicatorAdapter(this, tabInfos, 0);
        topAdapter.setNormalColorRes(R.color.color_666666);
        topAdapter.setSelectedColorRes(R.color.color_333333);
        topAdapter.setOnItemSelectListener(this);
        topAdapter.setTextSize(16);
        topNavigator = new CommonNavigator(this);
        topNavigator.setAdjustMode(true);
        topNavigator.setAdapter(topAdapter);
        mIndicator.setNavigator(topNavigator);

        // The second adapter gets the same tabInfos list, so both strips show the same titles;
        // only the colours differ.
        scrollAdapter = new RankingIndicatorAdapter(this, tabInfos, 0);
        scrollAdapter.setNormalColorRes(R.color.color_black_ff666666);
        scrollAdapter.setSelectedColorRes(R.color.color_ff333333);
        scrollAdapter.setOnItemSelectListener(this);
        scrollAdapter.setTextSize(16);
        scrollNavigator = new CommonNavigator(this);
        scrollNavigator.setAdjustMode(true);
        scrollNavigator.setAdapter(scrollAdapter);
        indicatorScroll.setNavigator(scrollNavigator);
        // Only the top strip shows dividers between its titles.
        topNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        BaseIndicatorAdapter indicatorAdapter = new BaseIndicatorAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(indicatorAdapter);
        // The limit equals the page count (3), so every fragment stays alive and switching tabs
        // does not rebuild any of them.
        mViewPager.setOffscreenPageLimit(fragments.size());

        // Every pager event goes to both indicators, so a swipe moves the highlight in the visible
        // strip and in the hidden one.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                indicatorScroll.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.onPageSelected(position);
                indicatorScroll.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mIndicator.onPageScrollStateChanged(state);
                indicatorScroll.onPageScrollStateChanged(state);
            }
        });
        // Jumps without animation; ViewPager clamps an index outside the page range to the nearest
        // valid page.
        mViewPager.setCurrentItem(initialTabIndex, false);
    }

    @Override
    public void onItemSelect(int pos) {
        mViewPager.setCurrentItem(pos);
    }

    private void setClickListeners() {
        mArrowBack.setOnClickListener(this::onBackClick);
        arrowBackBlack.setOnClickListener(this::onBlackBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onBlackBackClick(View view) {
        finish();
    }

    /**
     * Fades the normal bar to norAlpha and the scroll bar to scrollAlpha. The scroll bar's white
     * background alpha is scrollAlpha*255, capped at 255. For example, 0.5 gives 127, a
     * half-opaque white, and 1.2 gives 306, which is capped to 255.
     */
    public void updateTopBar(boolean isScrollUP, float scrollAlpha, float norAlpha) {

        flTopNor.setAlpha(norAlpha);
        flTopScroll.setAlpha(scrollAlpha);
        int color = (int) (scrollAlpha * 255);
        if (color > 255) {
            color = 255;
        }
        flTopScroll.setBackgroundColor(Color.argb(color, 255, 255, 255));
    }

    @Override
    public void setView() {

    }

    @Override
    public void findView() {

    }

    @Override
    public void setListener() {

    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
