/*
 * Callbacks for refreshing a profile screen and its follow state.
 */
package com.jaldavia.user.main;

public interface IUserView {

    /**
     * 刷新UI
     */
    void refreshProfile();

    /**
     * 更新关注状态
     */
    void updateAttentionState(long uid, boolean isFollow);

}
