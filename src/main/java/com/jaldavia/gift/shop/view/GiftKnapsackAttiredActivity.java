/*
 * Shows the backpack dress-up screen: a back arrow, a one-tab image indicator above a non-swiping
 * pager holding a single GiftKnspackAttiredFragment, and an expire link that opens
 * GiftExpireActivity. All setup happens in findView right after ButterKnife.bind fills the view
 * fields, so setView and setListener have nothing to do. GiftKnapsackAttiredActivity_ViewBinding
 * attaches the click handling for the back arrow and the expire link, calling onViewClicked and
 * onExpireClick.
 */
package com.jaldavia.gift.shop.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.gift.R;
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

public class GiftKnapsackAttiredActivity extends MVPBaseActivity {

    @BindView(R.id.gift_knapsack_arrow_back)
    ImageView giftKnapsackArrowBack;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.gift_knapsack_vp)
    NoScrollViewPager giftKnapsackVp;
    @BindView(R.id.tv_gift_knspsack_expire)
    TextView tvGiftKnspsackExpire;


    /**
     * Built once; setupViewPager only creates it while it is null.
     */
    private BaseFragmentPageAdapter pageAdapter;
    private List<BaseFragmentPageAdapter.PagerContent> pagerContents;
    /**
     * 启动入口
     */
    public static void start(Context context) {
        // Explicit intent with no extras or flags.
        Intent intent = new Intent(context, GiftKnapsackAttiredActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gift_activity_knapsack;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
        // Both setup calls use bound fields, so they must follow bind; the pager is set up first
        // because the indicator is then bound to it.
        setupViewPager();
        setupIndicator();
    }

    @Override
    public void setView() {

    }

    @Override
    public void setListener() {

    }
    private void setupViewPager() {
        if (pagerContents == null) {
            pagerContents = new ArrayList<>();
        }
        // Empty bundle: the fragment gets no argument values.
        Bundle bundle_acttorted = new Bundle();

        BaseFragmentPageAdapter.PagerContent mWalletEntryPages = new BaseFragmentPageAdapter.PagerContent(GiftKnspackAttiredFragment.class,
                bundle_acttorted,
                GiftKnspackAttiredFragment.class.getSimpleName());
        pagerContents.add(mWalletEntryPages);

        if (pageAdapter == null) {
            pageAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), pagerContents);
        }
        giftKnapsackVp.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        giftKnapsackVp.setAdapter(pageAdapter);
        // With one page the limit is 1.
        giftKnapsackVp.setOffscreenPageLimit(pagerContents.size());
    }
    private void setupIndicator() {
        List<TabInfo> tabInfoList = new ArrayList<>();
        // The single tab at index 0 matches the only pager page.
        tabInfoList.add(new TabInfo(0, "装扮"));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        ImageIndicatorAdapter adapter = new ImageIndicatorAdapter(this, tabInfoList);
        adapter.setTextSize(16);
        adapter.setIndicatorDrawableRes(R.drawable.im_msg_indicator);
        adapter.setIndicatorHeight(4.0F);
        adapter.setIndicatorWidth(10.0F);
        adapter.setIndicatorTopMargin(2.0F);
        adapter.setIndicatorBottomMargin(0.0F);
        adapter.setOnItemSelectListener(new ImageIndicatorAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // Passing false switches without animation; with one page this only re-selects
                // page 0.
                giftKnapsackVp.setCurrentItem(position, false);
            }
        });

        commonNavigator.setAdapter(adapter);
        indicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with the pager.
        ViewPagerHelper.bind(indicator, giftKnapsackVp);
    }


    @Override
    @NonNull
    protected BasePresenter createPresenter() {
        return null;
    }
    @OnClick
    public void onViewClicked() {
        // Reached through the back arrow's click listener and closes this screen.
        finish();
    }
    @OnClick
    public void onExpireClick() {
        // Opens the expire screen on top; this activity is not finished and stays underneath.
        GiftExpireActivity.start(this);
    }
}
