/*
 * Shows a menu page and four bill record pages in a pager that changes pages only through code.
 * Page 0 is the choice fragment, and its callbacks either jump to income (1), expense (2), charge
 * (3) or withdraw (4), or finish the activity. Callers choose a start page through the "page"
 * extra set by startAtPage. onCreate reads that extra into pageIndex, which then acts as the home
 * page: selectInitialPage and onKeyDown both return to it.
 */
package com.jaldavia.mobile.ui.me.bills.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.activity.BaseMvpActivity;
import com.jaldavia.mobile.ui.me.bills.fragment.BillBaseFragment;
import com.jaldavia.mobile.ui.me.bills.fragment.BillChargeFragment;
import com.jaldavia.mobile.ui.me.bills.fragment.BillChoiceFragment;
import com.jaldavia.mobile.ui.me.bills.fragment.BillExpenseFragment;
import com.jaldavia.mobile.ui.me.bills.fragment.BillIncomeFragment;
import com.jaldavia.mobile.ui.me.bills.fragment.WithdrawBillsFragment;
import com.jaldavia.mobile.ui.me.bills.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class NewBillActivity extends BaseMvpActivity implements BillBaseFragment.OnBackBtnClick {
    private NoScrollViewPager viewPager;
    private List<Fragment> fragments;
    /**
     * This is the home page index. It stays 0 when no "page" extra is given.
     */
    private int pageIndex = 0;

    public static void start(Context context) {
        // start opens the menu page.
        startAtPage(context, 0);
    }

    public static void startAtPage(Context context, int currentIndex) {
        Intent intent = new Intent(context, NewBillActivity.class);
        intent.putExtra("page", currentIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bill);
        if (getIntent() != null) {
            pageIndex = getIntent().getIntExtra("page", 0);

        }
        viewPager = findViewById(R.id.vp_new_bill_content);
        fragments = new ArrayList<>();
        BillChoiceFragment choiceFragment = new BillChoiceFragment();
        BillIncomeFragment incomeFragment = new BillIncomeFragment();
        BillExpenseFragment expenseFragment = new BillExpenseFragment();
        BillChargeFragment chargeFragment = new BillChargeFragment();
        WithdrawBillsFragment withdrawBillsFragment = new WithdrawBillsFragment();
        fragments.add(choiceFragment);
        fragments.add(incomeFragment);
        fragments.add(expenseFragment);
        fragments.add(chargeFragment);
        fragments.add(withdrawBillsFragment);
        // The limit equals the page count, so all five fragments stay alive once created and
        // switching pages never rebuilds them.
        viewPager.setOffscreenPageLimit(fragments.size());
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Paging happens through the setCurrentItem calls in this class rather than through user
        // swipes.
        viewPager.setScroll(false);
        // Each jump index below must match the position where that fragment was added to the list
        // above.
        choiceFragment.setRecordClickListener(new BillChoiceFragment.OnRecordClick() {
            /**
             * 点击返回按钮
             */
            @Override
            public void onBackClick() {
                finish();
            }

            /**
             * 点击收礼记录
             */
            @Override
            public void onReceivePresentRecordClick() {
                viewPager.setCurrentItem(1, false);
            }

            /**
             * 点击送礼记录
             */
            @Override
            public void onSendPresentRecordClick() {
                viewPager.setCurrentItem(2, false);
            }

            /**
             * 点击充值记录
             */
            @Override
            public void onRechargeRecordClick() {
                viewPager.setCurrentItem(3, false);
            }

            /**
             * 点击钻石提现记录
             */
            @Override
            public void onDiamondExtractRecordClick() {
                viewPager.setCurrentItem(4, false);
            }

            @Override
            public void onRedpacketWithdrawalRecordClick() {
            }
        });

        // The four record fragments report their back button through this activity's
        // selectInitialPage.
        incomeFragment.setOnBackBtnClickListener(this);
        expenseFragment.setOnBackBtnClickListener(this);
        chargeFragment.setOnBackBtnClickListener(this);
        withdrawBillsFragment.setOnBackBtnClickListener(this);
        // Only an index from 1 up to size minus 1 is applied, because page 0 is already showing.
        // For example, page 3 opens the charge records, and page 7 leaves the menu showing.
        if (pageIndex > 0 && fragments.size() > pageIndex) {
            viewPager.setCurrentItem(pageIndex, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A record fragment's back button returns to the home page without animation.
     */
    @Override
    public void selectInitialPage() {
        viewPager.setCurrentItem(pageIndex, false);
    }

    /**
     * A key press while another page is showing returns to pageIndex and consumes the event. Only
     * on pageIndex does default handling run. For example, after starting at 0 and moving to page
     * 3, the first back press returns to 0 and the second reaches super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (viewPager.getCurrentItem() == pageIndex) {
            return super.onKeyDown(keyCode, event);

        }
        viewPager.setCurrentItem(pageIndex, false);
        return true;

    }

    /**
     * Pages are served straight from the outer fragments list, so the count is 5 and the positions
     * follow the add order.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
