/*
 * Colours the title only from swipe progress. The selection callbacks are empty, and each leave or
 * enter step passes its percent and the two colours to ArgbEvaluatorHolder.eval, then sets the
 * result as the text colour.
 */
package com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

import com.jaldavia.mobile.ui.widget.magicindicator.buildins.ArgbEvaluatorHolder;

/**
 * A text title whose colour blends between normalColor and selectedColor while the pager
 * swipes, instead of switching on selection.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The colour arguments run from selected to normal here, and from normal to selected in
        // onEnter.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor));
    }
}
