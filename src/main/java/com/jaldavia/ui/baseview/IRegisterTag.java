package com.jaldavia.ui.baseview;

/**
 * Marks a lifecycle listener that wants to know which register it was added to.
 */
public interface IRegisterTag {

    void setRegister(IViewLifecycleRegister register);

    /**
     * Called by LifecycleViewMgr when the listener is registered; hands the register on to
     * setRegister.
     */
    default void setLifecycleRegister(IViewLifecycleRegister register) {
        setRegister(register);
    }
}
