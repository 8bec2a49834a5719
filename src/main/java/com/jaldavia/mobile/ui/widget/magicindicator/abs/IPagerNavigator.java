package com.jaldavia.mobile.ui.widget.magicindicator.abs;

/**
 * What a MagicIndicator hosts: it receives the pager's events and builds its views when attached.
 * An implementation must be a View.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Called once the navigator has been added to a MagicIndicator.
     */
    void onAttachToMagicIndicator();

    /**
     * Called when a MagicIndicator drops this navigator for another one.
     */
    void onDetachFromMagicIndicator();

    /**
     * Rebuilds the views after the data behind the navigator changed.
     */
    void notifyDataSetChanged();
}
