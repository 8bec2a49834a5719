// Stand-in for SmartRefreshLayout 1.1.0's header module (com.scwang.smartrefresh:SmartRefreshHeader,
// not served): MaterialHeader, the Material-style refresh header: a round spinner. The bezier wave
// that setShowBezierWave turns on is not drawn; the setting is kept.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private boolean showBezierWave;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight(Math.round(70 * density));
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        int size = Math.round(40 * density);
        addView(progress, new LayoutParams(size, size, Gravity.CENTER));
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        showBezierWave = show;
        return this;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
