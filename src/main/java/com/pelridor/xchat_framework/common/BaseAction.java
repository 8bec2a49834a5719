package com.pelridor.xchat_framework.common;

import android.app.Activity;

/**
 * An entry of a chat's "more" panel: an icon, a title and what a tap does. The panel hands it its
 * session with setContainer before it can be tapped.
 */
public abstract class BaseAction {

    private final int iconResId;
    private final int titleId;
    private Container container;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public abstract void onClick();

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public Activity getActivity() {
        return container.activity;
    }

    /**
     * The other party's account (the session id).
     */
    public String getAccount() {
        return container.sessionId;
    }
}
