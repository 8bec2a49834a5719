package com.jaldavia.ui.baseview;

/**
 * An activity that views can register their lifecycle with.
 */
public interface IBaseActivity extends IViewLifecycleRegister {
}
