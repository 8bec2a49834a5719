/*
 * Hosts three RankingRichItemFragment pages in a ViewPager, with dateType 0, 1 and 2 matching the
 * day, week and month radio buttons. Both a swipe and a radio click go through selectPage, which
 * syncs the buttons, the pager and currentPage. The host listens to each page's scroll offsets and
 * fades or hides the top layout to match. It then passes the same values to the hosting
 * RankingListActivity.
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

public class RankingRichListFragment extends BaseLazyFragment implements RadioGroup.OnCheckedChangeListener, IRecyclerViewScrollStatus {
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private RelativeLayout topLayout;
    private List<Fragment> fragments;
    /**
     * Starts at 1, but an argument bundle without "type" sets it to 0.
     */
    public int type = 1;
    /**
     * Index of the page the radio group and pager last agreed on, used to skip a reselect of the
     * same page.
     */
    public int currentPage = 0;
    private BaseIndicatorAdapter indicatorAdapter;

    public static Fragment newInstance(int type) {
        Bundle bundle = new Bundle();
        Fragment fragment = new RankingRichListFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInitArguments(Bundle arguments) {
        if (arguments != null) {
            type = arguments.getInt("type", 0);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_ranking_rich_list;
    }

    @Override
    public void initViews() {
        viewPager = mView.findViewById(R.id.viewPager);
        radioGroup = mView.findViewById(R.id.radioGroup);
        topLayout = mView.findViewById(R.id.rl_top);

        viewPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });
    }

    private void selectPage(int page) {
        // Page 0 maps to day and 1 to week; any other value maps to month.
        radioGroup.check(page == 0 ? R.id.day : page == 1 ? R.id.week : R.id.month);
        currentPage = page;
        viewPager.setCurrentItem(page);
        // The newly shown page resends its own offsets, so the top layout follows that page rather
        // than the last one scrolled.
        refreshCurrentFragment(page);
    }

    @Override
    protected void loadFragments() {
        // Pages are created once; later calls only tell the adapter its data changed.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(RankingRichItemFragment.newInstance(type, 0));
            fragments.add(RankingRichItemFragment.newInstance(type, 1));
            fragments.add(RankingRichItemFragment.newInstance(type, 2));

            indicatorAdapter = new BaseIndicatorAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(indicatorAdapter);
            // Keeping all three pages alive keeps each page's scroll counters between swipes.
            viewPager.setOffscreenPageLimit(fragments.size());
            // Each page reports its scrolling to this host through onScrolled.
            for (int i = 0; i < fragments.size(); i++) {
                ((RankingRichItemFragment) fragments.get(i)).setScrollStatusListener(this);
            }
        } else {
            indicatorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initListeners() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.day) {
            // The return skips a reselect when the checked button already matches the current
            // page.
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
        if (isVisibleToUser) {
            refreshCurrentFragment(currentPage);
        }
    }

    private void refreshCurrentFragment(int position) {
        // Before loadFragments runs there are no pages, so nothing is sent; otherwise position
        // must be 0 to 2.
        if (fragments != null) {
            ((RankingRichItemFragment) fragments.get(position)).dispatchScrollStatus();
        }
    }

    @Override
    public void onScrolled(int scrollY, int reverseScrollY) {
        // At scrollY 0, percent is 0 and alpha is 1, so the top layout is fully opaque; alpha
        // falls as scrolling grows.
        float percent = (scrollY * 1.0f) / RankingListActivity.scrollThreshold;
        float alpha = 1 - percent;

        // The cast assumes the host activity is a RankingListActivity.
        RankingListActivity rankingListActivity = (RankingListActivity) getActivity();
        topLayout.setAlpha(alpha);
        boolean isHidden = false;
        // Visibility uses a fixed cutoff of its own: at 150 the layout stays visible and at 151 it
        // is hidden.
        if (scrollY <= 150) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.INVISIBLE);
            isHidden = true;
        }
        // When the fragment is detached the activity is null, so only the local top layout
        // changes.
        if (rankingListActivity != null)
            rankingListActivity.updateTopBar(isHidden, percent, alpha);
    }

}
