package com.jaldavia.ui.baseview;

/**
 * Something views register their lifecycle with (the activity's LifecycleViewMgr); registered
 * views then receive the activity's lifecycle events.
 */
public interface IViewLifecycleRegister {

    void registerLifecycleView(IViewLifecycle lifeRef);

    void unregisterLifecycleView(IViewLifecycle lifeRef);

    /**
     * Extra attach and detach notifications of the register itself; nothing to do by default.
     */
    default void onAttach2() {
    }

    default void onDetach2() {
    }
}
