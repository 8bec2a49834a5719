package com.qualerix.library_ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

/**
 * com.jaldavia.ui.ViewHolder under the name this library's dialogs import, and it sets texts.
 */
public class ViewHolder extends com.jaldavia.ui.ViewHolder {

    public ViewHolder(View convertView) {
        super(convertView);
    }

    public ViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
