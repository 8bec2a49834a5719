/*
 * Hosts three ranking pages, one each for day, week and month, in a pager kept in step with a
 * three-button radio group. Swiping or tapping a button both end in selectPage, which records the
 * page and asks that page to resend its scroll offset. The pages report scroll through onScrolled,
 * which fades and hides this fragment's top bar and updates the hosting activity's top bar to
 * match. The pages are built lazily, so fragments stays null until onLazyLoadData runs.
 */
package com.jaldavia.mobile.ui.rank.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter;
import com.jaldavia.mobile.base.fragment.BaseLazyFragment;
import com.jaldavia.mobile.ui.rank.activity.RankingListActivity;
import com.jaldavia.mobile.ui.rank.view.IRecyclerViewScrollStatus;
import com.jaldavia.mobile.ui.widget.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class RankingCharmeListFragment extends BaseLazyFragment implements RadioGroup.OnCheckedChangeListener, IRecyclerViewScrollStatus {

    private RadioGroup radioGroup;
    private RelativeLayout topBar;
    private ViewPager viewPager;
    private BaseIndicatorAdapter pagerAdapter;
    private List<Fragment> fragments;
    /**
     * Passed to every page as its ranking type.
     */
    public int type = 0;
    /**
     * Used to skip a reselect of the page already shown and to choose which page resends its
     * offset.
     */
    public int currentPage = 0;


    public static Fragment newInstance(int type) {
        Bundle args = new Bundle();
        RankingCharmeListFragment fragment = new RankingCharmeListFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getInt("type", 0);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_ranking_charme_list;
    }

    @Override
    public void onFindViews() {
        viewPager = mView.findViewById(R.id.viewPager);
        radioGroup = mView.findViewById(R.id.radioGroup);
        topBar = mView.findViewById(R.id.rl_top);
        viewPager.addOnPageChangeListener(new OnPageChangeListener() {
            // Swipes route through selectPage so the radio buttons follow the pager.
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });
    }

    private void selectPage(int page) {
        // Page 0 maps to day, 1 to week and any other value to month.
        radioGroup.check(page == 0 ? R.id.day : (page == 1 ? R.id.week : R.id.month));
        currentPage = page;
        viewPager.setCurrentItem(page);
        refreshPageScroll(currentPage);
    }

    @Override
    protected void onLazyLoadData() {
        fragments = new ArrayList<>();
        // The three pages share type and use date types 0, 1 and 2 in that order.
        fragments.add(RankingCharmeItemFragment.newInstance(type, 0));
        fragments.add(RankingCharmeItemFragment.newInstance(type, 1));
        fragments.add(RankingCharmeItemFragment.newInstance(type, 2));
        pagerAdapter = new BaseIndicatorAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeping all three pages alive keeps each page's scroll totals across page switches.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Each page reports its scroll here through onScrolled.
        for (int idx = 0; idx < fragments.size(); idx++) {
            ((RankingCharmeItemFragment) fragments.get(idx)).setScrollStatusListener(this);
        }
    }

    @Override
    public void onSetListener() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void initiate() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch returns early when its page is already current, so a button checked by
        // selectPage does not select it again.
        if (checkedId == R.id.day) {
            if (currentPage == 0) {
                return;
            }
            selectPage(0);
        } else if (checkedId == R.id.week) {
            if (currentPage == 1) {
                return;
            }
            selectPage(1);
        } else if (checkedId == R.id.month) {
            if (currentPage == 2) {
                return;
            }
            selectPage(2);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Has the current page resend its offset so the top bar matches when this fragment
        // reappears.
        if (isVisibleToUser) {
            refreshPageScroll(currentPage);
        }
    }

    private void refreshPageScroll(int page) {
        // Before onLazyLoadData there are no pages to ask.
        if (fragments != null) {
            RankingCharmeItemFragment fragment = (RankingCharmeItemFragment) fragments.get(page);
            fragment.notifyScrollStatus();
        }
    }

    @Override
    public void onScrolled(int x, int y) {
        // fade the top bar out as the list scrolls
        float alpha = x * 1.0f / RankingListActivity.scrollThreshold;
        float topAlpha = 1.0f - alpha;
        RankingListActivity activity = (RankingListActivity) getActivity();
        topBar.setAlpha(topAlpha);
        boolean showSplitLine = false;
        // At x = 200 the bar is hidden and the split line is requested; at x = 150 or below the
        // bar stays visible.
        if (x <= 150) {
            topBar.setVisibility(View.VISIBLE);
        } else {
            topBar.setVisibility(View.INVISIBLE);
            showSplitLine = true;
        }
        // getActivity returns null once the fragment is detached, so the activity update is
        // skipped then.
        if (activity != null) {
            activity.updateTopBar(showSplitLine, alpha, topAlpha);
        }
    }

}
