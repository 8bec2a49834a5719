package com.jaldavia.service.api.user.login;

import com.jaldavia.service.api.user.IUserBaseCtrl;
import com.pelridor.xchat_core.user.bean.UserInfo;

/**
 * 登录管理接口
 */
public interface ILoginCtrl extends IUserBaseCtrl {

    // QQ登录
    void qqLogin();

    // 解绑第三方
    void unbindThird(int type, String smsCode);

    // 绑定第三方
    void bindThird(int type, String token, String openId);

    // 重置密码
    void resetPassword(long uid, String password);

    // 修改密码，由服务端校验当前密码
    void modifyPassword(long uid, String oldPassword, String password);

    /**
     * Sends the given fields of the user's profile to the server.
     */
    void updateUserInfo(UserInfo userInfo);

    // Token登录
    void loginByToken(String token);

    // 手机号登录
    void loginByPhone(String phone, String code);

    // 微信登录
    void weChatLogin();

    // 获取短信验证码
    void requestSmsCode(String phone);

    // 账号密码登录
    void idLogin(String userNum, String password);

    // 刷新登录凭证
    void refreshToken();

    // 校验短信验证码，得到手机号下的账号
    void checkSmsCode(String phone, String code);

    // 上报客户端
    void report();

    // 绑定手机号
    void bindPhone(String phone, String code);
}
