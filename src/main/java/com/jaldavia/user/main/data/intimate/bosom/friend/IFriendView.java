/*
 * Contract through which BosomFriendPresenter hands the friend list to the fragment. The fragment
 * treats a null list as empty.
 */
package com.jaldavia.user.main.data.intimate.bosom.friend;

import com.jaldavia.service.api.user.bean.BosomFriend;

import java.util.List;

public interface IFriendView {

    void showFriends(List<BosomFriend> friends);

}
