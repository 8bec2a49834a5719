/*
 * Shows the expired items screen: a toolbar, a two-tab indicator and a non-swiping pager that
 * holds two GiftExpirePageFragment pages, one per item type. createPresenter supplies a
 * GiftExpirePresenter. findView has to run before setView and setListener, because
 * ButterKnife.bind fills the three view fields those methods use. setView builds the pager before
 * the indicator, since the indicator is then bound to that pager and tab taps move it. Tab 0 pairs
 * with the page built with type 2 and tab 1 with type 1, so the order in the two setup methods
 * must stay aligned.
 */
package com.jaldavia.gift.shop.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.gift.R;
import com.jaldavia.gift.shop.IGiftExpireView;
import com.jaldavia.gift.shop.adapter.BackIndicatorAdapter;
import com.jaldavia.gift.shop.presenter.GiftExpirePresenter;
import com.jaldavia.mobile.base.BaseFragmentPageAdapter;
import com.jaldavia.mobile.ui.me.bills.view.NoScrollViewPager;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.service.api.gift.bean.GiftShopBeanInfo;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.log.L;

import java.util.ArrayList;
import java.util.List;

public class GiftExpireActivity extends MVPBaseActivity implements IGiftExpireView {

    /**
     * Tag passed to L.debug when a tab is selected.
     */
    private String logTag = GiftExpireActivity.class.getSimpleName();
    @BindView(R.id.gift_expire_toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.gift_expire_tab_indicator)
    MagicIndicator tabIndicator;
    @BindView(R.id.vp_gift_expire)
    NoScrollViewPager vpGiftExpire;

    /**
     * Built once and reused; setupViewPager only creates it while it is null.
     */
    private BaseFragmentPageAdapter pageAdapter;
    /**
     * Ordered page descriptions handed to pageAdapter; their order must match the tab order in
     * setupIndicator.
     */
    private List<BaseFragmentPageAdapter.PagerContent> pagerContents;

    @Override
    @NonNull
    protected BasePresenter createPresenter() {
        // Delegates to createExpirePresenter, which is protected and can be overridden to return a
        // different GiftExpirePresenter.
        return createExpirePresenter();
    }
    /**
     * 启动入口
     */
    public static void start(Context context) {
        // Explicit intent with no extras or flags, so callers should pass an Activity context.
        Intent intent = new Intent(context, GiftExpireActivity.class);
        context.startActivity(intent);
    }

    @NonNull
    protected GiftExpirePresenter createExpirePresenter() {
        GiftExpirePresenter presenter = new GiftExpirePresenter();
        return presenter;
    }
    /**
     * 获取layoutId
     *
     * @return layoutId
     */
    @Override
    protected int getContentViewId() {
        return R.layout.gift_activity_expire;
    }

    /**
     * 获取view
     */
    @Override
    public void findView() {
        // Fills toolbar, tabIndicator and vpGiftExpire; until this runs they are null.
        ButterKnife.bind(this);
    }

    /**
     * 设置view
     */
    @Override
    public void setView() {
        // The pager comes first because setupIndicator binds the indicator to vpGiftExpire, which
        // by then has its adapter and pages.
        setupViewPager();
        setupIndicator();
    }
    /**
     * 设置监听事件
     */
    @Override
    public void setListener() {
        // The toolbar's left image button closes this screen.
        toolbar.setOnLeftImgBtnClickListener(new BaseToolBar.OnLeftImgBtnClickListener() {
            @Override
            public void onLeftBtnImgClickListener() {
                finish();
            }
        });

    }

    private void setupIndicator() {
        // A tab's position here must equal its pager position: tab 0 pairs with the type 2 page
        // and tab 1 with the type 1 page from setupViewPager.
        List<GiftShopBeanInfo> tabInfoList = new ArrayList<>();
        tabInfoList.add(new GiftShopBeanInfo(0, "座驾"));
        tabInfoList.add(new GiftShopBeanInfo(1, "头饰"));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode lets the two tabs share the navigator width.
        commonNavigator.setAdjustMode(true);
        BackIndicatorAdapter adapter = new BackIndicatorAdapter(this, tabInfoList);
        adapter.setTitleTextSize(13f);
        adapter.setOnItemSelectListener(new BackIndicatorAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                L.debug(logTag,"onItemSelect: position = " + position);
                // Passing false switches pages without a smooth-scroll animation.
                vpGiftExpire.setCurrentItem(position, false);
            }
        });
        commonNavigator.setAdapter(adapter);
        tabIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with pager page changes; the tap listener above drives the
        // other direction.
        ViewPagerHelper.bind(tabIndicator, vpGiftExpire);
    }

    private void setupViewPager() {
        // The list is created lazily and only appended to, so each call adds two more pages;
        // setView calls it once.
        if (pagerContents == null) {
            pagerContents = new ArrayList<>();
        }

        Bundle seatEntryBundle = new Bundle();
        // GiftExpirePageFragment.readArguments reads "type" as pageType; 2 selects the car list
        // (showAttiredList, getCarName, purseDressUp first argument 1).
        seatEntryBundle.putInt("type", 2);
        // The third argument is the class name plus a suffix, and it differs from the second
        // page's value.
        BaseFragmentPageAdapter.PagerContent seatEntryPager = new BaseFragmentPageAdapter.PagerContent(GiftExpirePageFragment.class,
                seatEntryBundle,
                GiftExpirePageFragment.class.getSimpleName() + 1);
        pagerContents.add(seatEntryPager);

        Bundle medalWallBundle = new Bundle();
        // Type 1 selects the headwear list (showExpiredList, getHeadwearName, purseDressUp first
        // argument 0).
        medalWallBundle.putInt("type", 1);
        BaseFragmentPageAdapter.PagerContent medalWallPager = new BaseFragmentPageAdapter.PagerContent(GiftExpirePageFragment.class,
                medalWallBundle,
                " " + GiftExpirePageFragment.class.getSimpleName() + 2);
        pagerContents.add(medalWallPager);

        if (pageAdapter == null) {
            pageAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), pagerContents);
        }
        vpGiftExpire.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        vpGiftExpire.setAdapter(pageAdapter);
        // The limit equals the page count (2), so after both fragments are created neither is
        // destroyed when the user switches tabs.
        vpGiftExpire.setOffscreenPageLimit(pagerContents.size());
    }
}
