/*
 * Shows two swipeable square pages, a talk page and a broadcast wall, under a toolbar and a tab
 * indicator. findView binds the three view fields. setView builds the indicator and then the
 * pager, and setListener wires the toolbar's back button and its web-page button; both need the
 * fields bound first. Tab taps drive the pager through the adapter's select listener, and the
 * pager's adapter holds one entry per page in tab order.
 */
package com.jaldavia.home.square;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.home.R;
import com.jaldavia.home.square.broadcastwall.BroadcastWallFragment;
import com.jaldavia.home.square.talk.TalkSquareFragment;
import com.jaldavia.mobile.base.BaseFragmentPageAdapter;
import com.jaldavia.mobile.base.ImageIndicatorAdapter;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeSquareActivity extends MVPBaseActivity<ISquareView, HomeSquarePresenter> implements ISquareView {

    @BindView(R.id.home_btb_toolbar)
    BaseToolBar homeBtbToolbar;
    @BindView(R.id.home_mi_top_indicator)
    MagicIndicator homeMiTopIndicator;
    @BindView(R.id.home_vp_square_pager)
    ViewPager homeVpSquarePager;

    private BaseFragmentPageAdapter pagerAdapter;
    private List<BaseFragmentPageAdapter.PagerContent> pagerContents;

    /**
     * Uses an explicit class intent with no extras, so the activity needs nothing from its caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HomeSquareActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.home_activity_square;
    }

    @Override
    public void findView() {
        // Fills the annotated view fields; setView and setListener dereference them, so they would
        // hit null if this had not run first.
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        initIndicator();
        initPager();
    }

    @Override
    public void setListener() {
        homeBtbToolbar.setOnLeftImgBtnClickListener(new BaseToolBar.OnLeftImgBtnClickListener() {
            @Override
            public void onLeftBtnImgClickListener() {
                finish();
            }
        });
        homeBtbToolbar.setOnRightImgBtnClickListener(new BaseToolBar.OnRightImgBtnClickListener() {
            @Override
            public void onRightImgBtnClickListener() {
                // The right toolbar button opens a fixed web URL in the shared web-view activity.
                CommonWebViewActivity.start(HomeSquareActivity.this, WebUrl.USER_INTIMATE_BROADCAST);
            }
        });
    }

    @Override
    @NonNull
    protected HomeSquarePresenter createPresenter() {
        // Delegates to newPresenter, which is protected, so a subclass can supply a different
        // presenter without overriding this method.
        return newPresenter();
    }

    @NonNull
    protected HomeSquarePresenter newPresenter() {
        return new HomeSquarePresenter();
    }

    private void initIndicator() {
        // The order of these titles must match the page order in initPager, because a tab's index
        // is passed straight to setCurrentItem.
        String[] titles = new String[]{"聊天广场", "礼物广场"};

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        List<TabInfo> tabList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Each TabInfo takes its array index as its id, so tab i lines up with page i.
            TabInfo tabInfo = new TabInfo(i, titles[i]);
            tabList.add(tabInfo);
        }
        ImageIndicatorAdapter adapter = new ImageIndicatorAdapter(this, tabList);
        adapter.setTextSize(16);
        adapter.setIndicatorDrawableRes(R.drawable.home_square_indicator);
        adapter.setIndicatorHeight(4f);
        adapter.setIndicatorWidth(8f);
        adapter.setIndicatorTopMargin(10.0f);
        adapter.setIndicatorBottomMargin(0.0f);
        adapter.setOnItemSelectListener(new ImageIndicatorAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // The selected tab position is used directly as the pager index; for example,
                // tapping the second tab (position 1) shows the broadcast wall.
                homeVpSquarePager.setCurrentItem(position);
            }
        });
        commonNavigator.setAdapter(adapter);
        homeMiTopIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(homeMiTopIndicator, homeVpSquarePager);
    }

    private void initPager() {
        // The list and the adapter are created only when absent, while both pages are appended on
        // every run of this method.
        if (pagerContents == null) {
            pagerContents = new ArrayList<>();
        }
        BaseFragmentPageAdapter.PagerContent talkSquare = new BaseFragmentPageAdapter.PagerContent(TalkSquareFragment.class, new Bundle(), "TalkSquareFragment");
        BaseFragmentPageAdapter.PagerContent broadCastWall = new BaseFragmentPageAdapter.PagerContent(BroadcastWallFragment.class, new Bundle(), BroadcastWallFragment.TAG);
        pagerContents.add(talkSquare);
        pagerContents.add(broadCastWall);
        if (pagerAdapter == null) {
            pagerAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), pagerContents);
        }
        homeVpSquarePager.setAdapter(pagerAdapter);
        // Setting the limit to the page count (2 here) keeps both pages' fragments retained as the
        // user switches between them.
        homeVpSquarePager.setOffscreenPageLimit(pagerContents.size());
    }
}
