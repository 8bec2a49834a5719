package com.jaldavia.mobile.gift.api;

import com.pelridor.xchat_core.im.intimate.IntimateMicInfo;

/**
 * Callbacks for the gift module to show messages and report intimate mic changes.
 */
public interface IGiftModuleView {
    void showToast(String content);

    void showAlert(String title, String content, String okButton);

    void onIntimateMicInfoChanged(IntimateMicInfo info);
}
