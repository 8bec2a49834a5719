package com.pelridor.erban.libcommon.widget;

/**
 * One button of a button-list dialog: its text and what a tap does.
 */
public class ButtonItem {

    /**
     * The button was tapped.
     */
    public interface OnClickListener {
        void onClick();
    }

    private final String title;
    private final OnClickListener onClickListener;

    public ButtonItem(String title, OnClickListener onClickListener) {
        this.title = title;
        this.onClickListener = onClickListener;
    }

    public String getTitle() {
        return title;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
