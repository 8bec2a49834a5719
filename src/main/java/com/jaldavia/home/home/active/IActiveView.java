/*
 * Callbacks the presenter uses to hand the fragment an activity list or a load failure.
 */
package com.jaldavia.home.home.active;

import com.pelridor.xchat_core.find.AlertInfo;

import java.util.List;

public interface IActiveView {
    void setActiveList(List<AlertInfo> list);

    void showLoadFailed();
}
