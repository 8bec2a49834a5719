// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.session.actions.ImageAction): an input-panel
// action that sends a picked picture. In this app the input actions extend the app's own
// com.pelridor.xchat_framework.common.BaseAction, so the stand-in is the interface such an action
// implements (ImKeyBoard casts the first action to it and hands it each picked file).
package com.netease.nim.uikit.session.actions;

import java.io.File;

public interface ImageAction {
    void onPicked(File file);
}
