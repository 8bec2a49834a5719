package com.jaldavia.service.api.user.invite;

import com.jaldavia.service.api.user.IUserBaseCtrl;

/**
 * 邀请管理接口
 */
public interface IInviteCtrl extends IUserBaseCtrl {

    // 查询邀请人数
    void queryInviteCount();

    // 更新邀请数量
    void queryInviteUsers(int total, int pending);

    // 发送邀请
    void sendInvite(String userId);

    // 隐藏邀请界面
    void queryInviteGifts();

    // 接受邀请
    void receiveInviteGift(String inviteData);
}
