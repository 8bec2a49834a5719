package com.jaldavia.user.info;

import com.jaldavia.service.api.user.bean.GloryBean;
import com.pelridor.xchat_core.user.bean.UserInfo;

/**
 * Receives a loaded profile, follow state and gift wall for display. The uid arguments let an
 * implementation drop results meant for another user.
 */
public interface IUserInfoDialogView {
    /**
     * 更新用户信息
     */
    void updateUserInfo(UserInfo userInfo);

    /**
     * 更新是否关注状态
     */
    void updateAttention(long uid, boolean isAttention);

    /**
     * 更新礼物墙
     */
    void updateGiftWall(GloryBean glory, long uid);
}
