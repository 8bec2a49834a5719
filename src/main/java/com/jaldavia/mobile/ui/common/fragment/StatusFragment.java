package com.jaldavia.mobile.ui.common.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Base of the status pages (loading, no data, reload, network error) that a screen puts over its
 * content: a white, touch-absorbing column centred in the status container.
 */
abstract class StatusFragment extends Fragment {
    protected View.OnClickListener reloadListener;

    /**
     * Called when the user taps the page's retry action.
     */
    public void setReloadListener(View.OnClickListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    protected LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        // Taps must not reach the content under the status page.
        layout.setClickable(true);
        return layout;
    }

    /**
     * An image row, or nothing when resId is 0.
     */
    protected void addImage(LinearLayout layout, int resId) {
        if (resId == 0) {
            return;
        }
        ImageView image = new ImageView(layout.getContext());
        image.setImageResource(resId);
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    protected TextView addText(LinearLayout layout, CharSequence text) {
        TextView textView = new TextView(layout.getContext());
        textView.setText(text);
        textView.setTextColor(0xFF999999);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(layout.getContext(), 12);
        layout.addView(textView, lp);
        return textView;
    }

    /**
     * A bordered retry button that calls the reload listener.
     */
    protected TextView addReloadButton(LinearLayout layout, CharSequence text) {
        TextView button = addText(layout, text);
        button.setTextColor(0xFF333333);
        int h = dp(layout.getContext(), 20);
        int v = dp(layout.getContext(), 6);
        button.setPadding(h, v, h, v);
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(dp(layout.getContext(), 15));
        border.setStroke(dp(layout.getContext(), 1), 0xFFCCCCCC);
        button.setBackground(border);
        button.setOnClickListener(v1 -> {
            if (reloadListener != null) {
                reloadListener.onClick(v1);
            }
        });
        return button;
    }

    protected static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
