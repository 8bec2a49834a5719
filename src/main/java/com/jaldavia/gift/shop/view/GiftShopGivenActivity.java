/*
 * Shows a two-tab screen for choosing who receives a shop item: one tab lists friends and the
 * other lists followed users. findView reads the item name, goods id and gift type from the
 * launching intent. setView then builds the tab indicator and the pager, in that order. Each page
 * is a GiftShopGivenFragment that gets the same item data plus a list type naming which list it
 * shows. Tapping a tab switches the page without animation, and ViewPagerHelper carries page
 * changes back to the indicator.
 */
package com.jaldavia.gift.shop.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.gift.R;
import com.jaldavia.gift.R2;
import com.jaldavia.mobile.base.BaseFragmentPageAdapter;
import com.jaldavia.mobile.base.ImageIndicatorAdapter;
import com.jaldavia.mobile.ui.me.bills.view.NoScrollViewPager;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友or关注 - 赠送礼物的选择
 */
public class GiftShopGivenActivity extends MVPBaseActivity {
    @BindView(R2.id.indicator)
    MagicIndicator indicator;
    @BindView(R2.id.vp_gift_shop_given)
    NoScrollViewPager giftShopGivenPage;
    @BindView(R2.id.gift_knapsack_arrow_back)
    ImageView ivBackArrow;
    private String carName;
    private int goodsId;
    private BaseFragmentPageAdapter pagerAdapter;
    private List<BaseFragmentPageAdapter.PagerContent> contents;
    private int giftType;//0 头饰 1 座驾 2 挚友水晶
    /**
     * List-type codes written under "type" into each page's arguments; GiftShopGivenFragment
     * compares against the same values, 1 for friends and 2 for followed users.
     */
    private int friendType = 1;
    private int attentionType = 2;

    @Override
    protected int getContentViewId() {
        return R.layout.gift_activity_shop_given;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
        // Missing extras fall back to null for the name and 0 for the goods id and the gift type.
        carName = getIntent().getStringExtra("carName");
        goodsId = getIntent().getIntExtra("goodsId", 0);
        giftType = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void setView() {
        initIndicator();
        initPager();
    }

    @Override
    public void setListener() {
        ivBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * 初始化下标
     */
    private void initIndicator() {
        List<TabInfo> infos = new ArrayList<>();
        // Tab order must match page order: tab 0 is friends, matching the first page added in
        // initPager, which carries friendType.
        infos.add(new TabInfo(0, "好友"));
        infos.add(new TabInfo(1, "关注"));
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        ImageIndicatorAdapter adapter = new ImageIndicatorAdapter(this, infos);
        adapter.setTextSize(16);
        adapter.setIndicatorDrawableRes(R.drawable.im_msg_indicator);
        adapter.setIndicatorHeight(4f);
        adapter.setIndicatorWidth(10f);
        adapter.setIndicatorTopMargin(2f);
        adapter.setIndicatorBottomMargin(0f);
        adapter.setOnItemSelectListener(new ImageIndicatorAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                // Passing false jumps straight to the page without a smooth scroll.
                giftShopGivenPage.setCurrentItem(index, false);
            }
        });
        navigator.setAdapter(adapter);
        indicator.setNavigator(navigator);
        // Keeps the indicator's selected tab in step with swipes or programmatic page changes.
        ViewPagerHelper.bind(indicator, giftShopGivenPage);
    }

    /**
     * 初始化页面
     */
    private void initPager() {
        // The list is created lazily; each call of this method appends two pages to it.
        if (null == contents) {
            contents = new ArrayList<>();
        }
        Bundle bundle = new Bundle();
        bundle.putString("carName", carName);
        bundle.putInt("type", friendType);
        bundle.putInt("giftType", giftType);
        bundle.putInt("goodsId", goodsId);
        // Both pages use the same fragment class and differ only in the "type" value in their
        // bundles.
        BaseFragmentPageAdapter.PagerContent pagerContent = new BaseFragmentPageAdapter.PagerContent(
                GiftShopGivenFragment.class,
                bundle,
                GiftShopGivenFragment.class.getSimpleName()
        );
        contents.add(pagerContent);
        // A fresh Bundle is needed here; reusing the first one would overwrite its "type" and both
        // pages would show the followed list.
        bundle = new Bundle();
        bundle.putInt("type", attentionType);
        bundle.putString("carName", carName);
        bundle.putInt("goodsId", goodsId);
        bundle.putInt("giftType", giftType);
        pagerContent = new BaseFragmentPageAdapter.PagerContent(
                GiftShopGivenFragment.class,
                bundle,
                GiftShopGivenFragment.class.getSimpleName()
        );
        contents.add(pagerContent);
        if (pagerAdapter == null) {
            pagerAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), contents);
        }
        giftShopGivenPage.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        giftShopGivenPage.setAdapter(pagerAdapter);
        // With two pages, a limit of contents.size() keeps both fragments alive, so switching tabs
        // does not recreate them or reload their lists.
        giftShopGivenPage.setOffscreenPageLimit(contents.size());//设置缓存(默认缓存一个页面)
    }
}
