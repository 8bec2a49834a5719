/*
 * Callback that receives the past bosom-friend list from the history presenter.
 */
package com.jaldavia.user.main.data.intimate.bosom.history;

import com.jaldavia.service.api.user.bean.HisFriend;

import java.util.List;

public interface IHisView {
    public void showHisFriends(List<HisFriend> list);
}
