package com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * A title that can tell where its content (usually the text) sits, so an indicator can wrap the
 * content instead of the whole title. Left and right are in the title container's coordinates.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
