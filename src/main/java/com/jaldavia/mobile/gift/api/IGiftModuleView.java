package com.jaldavia.mobile.gift.api;

import com.pelridor.xchat_core.im.intimate.IntimateMicInfo;

/**
 * Callbacks for the gift module to play car effects and report intimate mic changes.
 */
public interface IGiftModuleView {
    void showCarEffect(String carUrl);

    void showRideEffect(String carUrl, String nick, String carName);

    void onIntimateMicInfoChanged(IntimateMicInfo info);
}
