/*
 * Hosts a two-page screen in a ViewPager: a friend list fragment and a history fragment, with two
 * tab labels, a back button and an explain link that opens a web page. Callers open it through
 * start, which puts the initial page index in the "page" extra. setListener reads that extra and
 * then builds the pager. Tab clicks only move the pager, and the pager's page-selected callback
 * restyles the tabs, so currentPage and the tab styling both follow the pager.
 */
package com.jaldavia.user.main.data.intimate.bosom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.base.BaseFragmentPageAdapter;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.R2;
import com.jaldavia.user.main.data.intimate.bosom.friend.BosomFriendFragment;
import com.jaldavia.user.main.data.intimate.bosom.history.BosomHisFragment;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_framework.util.TextViewDrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class BosomFriendActivity extends MVPBaseActivity implements IBosomView {
    @BindView(R2.id.user_iv_bosom_back)
    ImageView userIvBosomBack;
    @BindView(R2.id.user_tv_bosom_friend)
    TextView userTvBosomFriend;
    @BindView(R2.id.user_tv_bosom_his)
    TextView userTvBosomHis;
    @BindView(R2.id.user_tv_bosom_explain)
    TextView userTvBosomExplain;
    @BindView(R2.id.user_vp_bosom_pager)
    ViewPager userVpPager;

    /**
     * Pages in tab order: index 0 is the friend fragment and index 1 the history fragment. The tab
     * click handlers and updateTabs depend on this order.
     */
    private List<BaseFragmentPageAdapter.PagerContent> pagerContents;
    private BaseFragmentPageAdapter pagerAdapter;
    /**
     * Index of the page the pager shows. It starts from the "page" extra and is kept in step by
     * onPageSelected and the tab clicks.
     */
    private int currentPage = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_bosom_friend;
    }

    /**
     * Opens the screen on page 0, the friend list.
     */
    public static void start(Context context) {
        start(context, 0);
    }

    /**
     * The page value reaches setCurrentItem in initViewPager unchanged, so start(context, 1) opens
     * the history page.
     */
    public static void start(Context context, int page) {
        Intent intent = new Intent();
        intent.putExtra("page", page);
        intent.setClass(context, BosomFriendActivity.class);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return createBosomPresenter();
    }

    @NonNull
    protected BosomPresenter createBosomPresenter() {
        return new BosomPresenter();
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {

    }

    /**
     * The extra is read before initViewPager because the pager's first setCurrentItem uses
     * currentPage. A missing extra gives 0.
     */
    @Override
    public void setListener() {
        if (getIntent() != null) {
            currentPage = getIntent().getIntExtra("page", 0);
        }
        initViewPager();
    }

    /**
     * Adds one descriptor per fragment to pagerContents, each with an empty Bundle and its class
     * name as tag, then attaches the adapter and the page listener.
     */
    private void initViewPager() {
        if (pagerContents == null) {
            pagerContents = new ArrayList<>();
        }
        BaseFragmentPageAdapter.PagerContent pagerContent = new BaseFragmentPageAdapter.PagerContent(
                BosomFriendFragment.class, new Bundle(), BosomFriendFragment.class.getName());
        pagerContents.add(pagerContent);

        BaseFragmentPageAdapter.PagerContent pagerContent1 = new BaseFragmentPageAdapter.PagerContent(
                BosomHisFragment.class, new Bundle(), BosomHisFragment.class.getName());
        pagerContents.add(pagerContent1);

        if (pagerAdapter == null) {
            pagerAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), pagerContents);
        }
        userVpPager.setAdapter(pagerAdapter);
        // The limit equals the page count, here 2, so both fragments stay alive while the user
        // switches tabs.
        userVpPager.setOffscreenPageLimit(pagerContents.size());
        userVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Both swipes and setCurrentItem calls arrive here, so currentPage and the tab
                // styling are updated in one place.
                currentPage = i;
                updateTabs(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // This runs after the listener is added, so a start on page 1 changes the current item,
        // reaches onPageSelected and restyles the tabs.
        userVpPager.setCurrentItem(currentPage);
    }

    @OnClick(R2.id.user_iv_bosom_back)
    public void onUserIvBosomBackClicked() {
        finish();
    }

    @OnClick(R2.id.user_tv_bosom_friend)
    public void onUserTvBosomFriendClicked() {
        // Tapping the tab that is already current does nothing. Otherwise the pager move triggers
        // onPageSelected, which restyles the tabs.
        if (currentPage == 0) {
            return;
        }
        currentPage = 0;
        userVpPager.setCurrentItem(currentPage);
    }

    @OnClick(R2.id.user_tv_bosom_his)
    public void onUserTvBosomHisClicked() {
        // Same guard for the history tab at index 1.
        if (currentPage == 1) {
            return;
        }
        currentPage = 1;
        userVpPager.setCurrentItem(currentPage);
    }

    /**
     * There are only two pages, so any position other than 0 is treated as the history tab.
     */
    private void updateTabs(int position) {
        if (position == 0) {
            highlightTab(userTvBosomFriend);
            resetTab(userTvBosomHis);
        } else {
            highlightTab(userTvBosomHis);
            resetTab(userTvBosomFriend);
        }
    }

    @OnClick(R2.id.user_tv_bosom_explain)
    public void onUserTvBosomExplainClicked() {
        CommonWebViewActivity.start(this, WebUrl.USER_INTIMATE_FRIEND);
    }

    /**
     * Selected look: 16sp bold text in color_333 with the underline drawable set below the text.
     */
    private void highlightTab(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.color_333));
        textView.setTextSize(16);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setCompoundDrawables(null, null, null, TextViewDrawableUtils.getDrawable(this, R.drawable.user_bosom_tittle_bottom));
    }

    /**
     * Unselected look: 14sp normal text in color_666 with no drawable. The same TextView switches
     * between this look and highlightTab's.
     */
    private void resetTab(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.color_666));
        textView.setTextSize(14);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView.setCompoundDrawables(null, null, null, null);
    }

}
