/*
 * Two-page screen that pairs a tab indicator with a ViewPager of fragments: a task list and an
 * item exchange page. setView builds the indicator first and the pager second, and both rely on
 * the same page order, index 0 then 1. Tab taps move the pager through the indicator listener, and
 * ViewPagerHelper makes the indicator follow swipes. The toolbar's left button finishes the
 * activity and the right one opens a share dialog.
 */
package com.jaldavia.user.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.mobile.base.BaseFragmentPageAdapter;
import com.jaldavia.mobile.base.ImageIndicatorAdapter;
import com.jaldavia.mobile.base.share.CommonShareDialog;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.R2;
import com.jaldavia.user.task.center.TaskCenterFragment;
import com.jaldavia.user.task.tool.ExchangeToolFragment;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

public class TaskCenterActivity extends MVPBaseActivity<ITaskView, TaskPresenter> implements ITaskView {

    @BindView(R2.id.user_btb_task_toolbar)
    BaseToolBar userBtbTaskToolbar;
    @BindView(R2.id.user_mi_task_indicator)
    MagicIndicator userMiTaskIndicator;
    @BindView(R2.id.user_vp_task_pager)
    ViewPager userVpTaskPager;
    /**
     * Created once in initPager and reused if that method runs again.
     */
    private BaseFragmentPageAdapter pagerAdapter;
    /**
     * Page list shared with the adapter; initPager appends to it.
     */
    private List<BaseFragmentPageAdapter.PagerContent> pagerContents;

    @NonNull
    @Override
    protected TaskPresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, TaskCenterActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_task_center;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        initIndicator();
        initPager();
    }

    @Override
    public void setListener() {
        userBtbTaskToolbar.setOnLeftImgBtnClickListener(new BaseToolBar.OnLeftImgBtnClickListener() {
            @Override
            public void onLeftBtnImgClickListener() {
                finish();
            }
        });
        userBtbTaskToolbar.setOnRightImgBtnClickListener(new BaseToolBar.OnRightImgBtnClickListener() {
            @Override
            public void onRightImgBtnClickListener() {
                //分享
                new CommonShareDialog(TaskCenterActivity.this).show();
            }
        });
    }

    @NonNull
    protected TaskPresenter newPresenter() {
        return new TaskPresenter();
    }

    private void initIndicator() {
        // Tab order must match the page order added in initPager, because tab positions are passed
        // straight to setCurrentItem.
        String[] tabs = {"任务中心", "兑换道具"};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        List<TabInfo> tabInfoList = new ArrayList<>();

        for (int i = 0; i < tabs.length; i++) {
            // A tab's id equals its position, e.g. the second tab gets id 1.
            TabInfo tabInfo = new TabInfo(i, tabs[i]);
            tabInfoList.add(tabInfo);
        }
        ImageIndicatorAdapter indicatorAdapter = new ImageIndicatorAdapter(this, tabInfoList);
        indicatorAdapter.setTextSize(16);
        indicatorAdapter.setIndicatorDrawableRes(R.drawable.user_task_indicator);
        indicatorAdapter.setIndicatorHeight(2.0F);
        indicatorAdapter.setIndicatorWidth(10.0F);
        indicatorAdapter.setIndicatorTopMargin(3.0F);
        indicatorAdapter.setIndicatorBottomMargin(3.0F);
        indicatorAdapter.setOnItemSelectListener(new ImageIndicatorAdapter.OnItemSelectListener() {

            @Override
            public void onItemSelected(int position) {
                // The indicator position is used directly as the page index.
                userVpTaskPager.setCurrentItem(position);
            }
        });
        commonNavigator.setAdapter(indicatorAdapter);
        userMiTaskIndicator.setNavigator(commonNavigator);
        // Binding pager scroll events back to the indicator keeps both in step when the user
        // swipes.
        ViewPagerHelper.bind(userMiTaskIndicator, userVpTaskPager);
    }

    private void initPager() {
        // Created lazily, so a repeat call appends two more entries to the same list.
        if (pagerContents == null) {
            pagerContents = new ArrayList<>();
        }
        // Each page gets an empty argument bundle and its fragment's TAG.
        BaseFragmentPageAdapter.PagerContent taskCenter = new BaseFragmentPageAdapter.PagerContent(TaskCenterFragment.class, new Bundle(), TaskCenterFragment.TAG);
        BaseFragmentPageAdapter.PagerContent exchangeTool = new BaseFragmentPageAdapter.PagerContent(ExchangeToolFragment.class, new Bundle(), ExchangeToolFragment.TAG);
        pagerContents.add(taskCenter);
        pagerContents.add(exchangeTool);
        if (pagerAdapter == null) {
            pagerAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), pagerContents);
        }
        userVpTaskPager.setAdapter(pagerAdapter);
        // The limit equals the page count (2), so both fragments stay in memory and keep their
        // state when switching tabs.
        userVpTaskPager.setOffscreenPageLimit(pagerContents.size());
    }
}
