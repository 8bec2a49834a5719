/*
 * Turns app bar offsets into three states (0 expanded, 1 collapsed, 2 in between) and calls
 * onStateChanged only when the state changes, so subclasses get one call per transition rather
 * than one per scroll step.
 */
package com.jaldavia.home.moment;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangedListener implements AppBarLayout.OnOffsetChangedListener {
    // 0: expanded, 1: collapsed, 2: in between
    private int scrollState = 0;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offsets run from 0 down to minus the scroll range, so with a range of 300 an offset of
        // -300 counts as collapsed and -120 as in between.
        if (verticalOffset == 0) {
            if (scrollState != 0) {
                scrollState = 0;
                onStateChanged(scrollState);
            }

        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (scrollState != 1) {
                scrollState = 1;
                onStateChanged(scrollState);
            }
        } else {
            if (scrollState != 2) {
                scrollState = 2;
                onStateChanged(scrollState);
            }

        }
    }

    public abstract void onStateChanged(int scrollState);
}
