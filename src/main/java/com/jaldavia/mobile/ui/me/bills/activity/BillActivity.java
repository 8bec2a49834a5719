/*
 * Hosts two bill pages, gift-sending records and charge records, in a ViewPager with a tab
 * indicator above it. initViews builds the fragments and the tab infos in the same order, so
 * position 0 is expense and position 1 is charge on both. The indicator and the pager are bound,
 * so swiping moves the tab highlight, and onItemSelect moves the pager when a tab is tapped.
 * initListeners must run after initViews, because it uses the indicatorAdapter created there.
 */
package com.jaldavia.mobile.ui.me.bills.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.activity.BaseActivity;
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter;
import com.jaldavia.mobile.ui.home.adpater.CommonMagicIndicatorAdapter;
import com.jaldavia.mobile.ui.me.bills.fragment.BillChargeFragment;
import com.jaldavia.mobile.ui.me.bills.fragment.BillExpenseFragment;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.ui.BaseToolBar;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BaseActivity implements CommonMagicIndicatorAdapter.OnItemSelectListener {
    private MagicIndicator magicIndicator;
    private BaseToolBar toolbar;
    private ViewPager viewPager;

    private com.jaldavia.mobile.ui.home.adpater.CommonMagicIndicatorAdapter indicatorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        // The swipe-back gesture is turned off for this screen.
        setSwipeBackEnable(false);

        initViews();
        initListeners();
    }

    private void initViews() {
        magicIndicator = (MagicIndicator) findViewById(R.id.mi_bill_indicator);
        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.vp_bill);

        // The fragment order here must match the tab order built below. Otherwise tapping a tab
        // would show the other record list.
        List<Fragment> fragmentList = new ArrayList<>(2);
        BillExpenseFragment billExpenseFragment = new BillExpenseFragment();
        BillChargeFragment billChargeFragment = new BillChargeFragment();
        fragmentList.add(billExpenseFragment);
        fragmentList.add(billChargeFragment);

        List<TabInfo> tabInfoList = new ArrayList<>();
        TabInfo tabInfo1 = new TabInfo(1, "送礼记录");
        TabInfo tabInfo2 = new TabInfo(2, "充值记录");
        tabInfoList.add(tabInfo1);
        tabInfoList.add(tabInfo2);

        // The indicator adapter takes the tab list, and the selected-tab color and text size are
        // set on it before it is attached to the navigator.
        indicatorAdapter = new CommonMagicIndicatorAdapter(this, tabInfoList, 0);
        indicatorAdapter.setSelectedColorRes(R.color.color_6E42D2);
        indicatorAdapter.setTextSize(17);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(indicatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // The title container only exists after the adapter is set on the navigator, so the
        // divider setting comes after setAdapter.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        BaseIndicatorAdapter baseIndicatorAdapter = new BaseIndicatorAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(baseIndicatorAdapter);
        // A limit of 2 covers both pages, so switching tabs does not destroy and rebuild the other
        // fragment's view.
        viewPager.setOffscreenPageLimit(2);
        // This binding passes pager scrolls and page changes to the indicator, which keeps the tab
        // highlight in step when the user swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initListeners() {
        indicatorAdapter.setOnItemSelectListener(this);
        back(toolbar);
    }


    /**
     * Tab taps arrive here with the same index as the fragment list, so the index is passed
     * straight to the pager.
     */
    @Override
    public void onItemSelect(int position) {
        viewPager.setCurrentItem(position);
    }
}
