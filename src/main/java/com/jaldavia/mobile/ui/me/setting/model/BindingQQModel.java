/*
 * Empty model type; all of its behavior comes from BaseMvpModel.
 */
package com.jaldavia.mobile.ui.me.setting.model;

import com.pelridor.xchat_core.manager.BaseMvpModel;

public class BindingQQModel extends BaseMvpModel {
}
