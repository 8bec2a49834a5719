/*
 * A relative-layout row whose divider view can be toggled: setViewLine(true) makes it GONE and
 * setViewLine(false) makes it VISIBLE.
 */
package com.jaldavia.mobile.ui.me.bills.view;

import android.view.View;
import android.widget.RelativeLayout;

public class BillItemView extends RelativeLayout {

    private View line;

    public void setViewLine(boolean hideLine){
        if (hideLine){
            line.setVisibility(GONE);
        }else {
            line.setVisibility(VISIBLE);
        }
    }

    protected BillItemView() {
        super(null);
    }
}
