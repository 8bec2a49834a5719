package com.jaldavia.mobile.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds a page's "load more" row (the child with id loading_more) and shows its states: loading
 * the next page, or a failed load that can be tapped to try again.
 */
public class StatusLayout extends FrameLayout {
    private LinearLayout pageRow;
    private ProgressBar progressBar;
    private TextView textView;

    public StatusLayout(Context context) {
        super(context);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the spinner row while the next page loads.
     */
    public void showPageLoading() {
        ensureRow();
        progressBar.setVisibility(VISIBLE);
        textView.setText("加载中...");
        pageRow.setOnClickListener(null);
        pageRow.setClickable(false);
        pageRow.setVisibility(VISIBLE);
    }

    /**
     * Shows the failed row: errorRes is a string resource for its text (0 for the default); a tap
     * calls listener, if any.
     */
    public void showPageError(int errorRes, View.OnClickListener listener) {
        ensureRow();
        progressBar.setVisibility(GONE);
        textView.setText(errorRes > 0 ? getContext().getString(errorRes) : "加载失败，点击重试");
        pageRow.setOnClickListener(listener);
        pageRow.setClickable(listener != null);
        pageRow.setVisibility(VISIBLE);
    }

    private void ensureRow() {
        if (pageRow != null) {
            return;
        }
        Context context = getContext();
        int padding = dp(12);
        pageRow = new LinearLayout(context);
        pageRow.setOrientation(LinearLayout.HORIZONTAL);
        pageRow.setGravity(Gravity.CENTER);
        pageRow.setPadding(padding, padding, padding, padding);

        progressBar = new ProgressBar(context);
        pageRow.addView(progressBar, new LinearLayout.LayoutParams(dp(20), dp(20)));

        textView = new TextView(context);
        textView.setTextColor(0xFF999999);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(8);
        pageRow.addView(textView, textParams);

        addView(pageRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
