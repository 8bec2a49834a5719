/*
 * Holds one integer lifecycle state that starts at 1000 and answers range checks on it.
 * markDestroyed is the only call that changes it, setting it to -4.
 */
package com.jaldavia.ui.baseview;

/**
 * @ClassName: com.jaldavia.ui.baseview.LifeCycleManager
 * @Description: 生命周期管理
 */
public class LifeCycleManager {
    private Object host;
    private int state;
    private int defaultState;

    public LifeCycleManager(Object accountRef) {
        this.defaultState = 1000;
        this.state = 1000;
        this.host = accountRef;
    }

    private void setState(int state) {
        this.state = state;
    }

    public void markDestroyed() {
        this.setState(-4);
    }

    /**
     * This check and the resumed and started checks each need the state inside a band around zero,
     * so they return false both at 1000 and at -4.
     */
    public boolean isCreated() {
        return this.isStateAtMost(4) && this.isStateAbove(-4);
    }

    public boolean isResumed() {
        return this.isStateAtMost(1) && this.isStateAbove(-1);
    }

    public boolean isStarted() {
        return this.isStateAtMost(2) && this.isStateAbove(-2);
    }

    /**
     * This is true only after markDestroyed: -4 <= -1 holds, while 1000 <= -1 does not.
     */
    public boolean isPaused() {
        return this.isStateAtMost(-1);
    }

    public boolean isStopped() {
        return this.isStateAtMost(-2);
    }

    private boolean isStateAbove(int otherState) {
        return this.state > otherState;
    }

    private boolean isStateAtMost(int otherState) {
        return this.state <= otherState;
    }
}
