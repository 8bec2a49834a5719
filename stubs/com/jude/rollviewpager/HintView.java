// Stand-in for com.jude.rollviewpager.HintView (RollViewPager 1.4.6):
// the page indicator a RollPagerView shows.
package com.jude.rollviewpager;

public interface HintView {
    /** length pages; gravity is the Gravity the hint sits at in the pager. */
    void initView(int length, int gravity);

    void setCurrent(int current);
}
