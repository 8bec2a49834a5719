/*
 * Serves pager pages from its own fragment list, and the page count is always that list's size.
 */
package com.jaldavia.mobile.ui.me.bills.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WithdrawAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    protected WithdrawAdapter() {
        super(null);
    }

    @Override
    public Fragment getItem(int position) {

        // Each position indexes the list directly, so a position at or past its size throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
