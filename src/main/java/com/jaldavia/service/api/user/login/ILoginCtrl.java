package com.jaldavia.service.api.user.login;

import com.jaldavia.service.api.user.IUserBaseCtrl;
import com.pelridor.xchat_core.user.bean.UserInfo;

/**
 * 登录管理接口
 */
public interface ILoginCtrl extends IUserBaseCtrl {

    // 默认登录
    void loginByDefault();

    // 验证码登录
    void unbindThird(int code, String openId);

    void bindThird(int loginType, String password, String nickname);

    // 使用UID登录
    void resetPassword(long uid, String password);

    /**
     * Callback for a successful login, receiving the signed-in user.
     */
    void updateUserInfo(UserInfo user);

    // Token登录
    void loginByToken(String token);

    // 手机号登录
    void loginByPhone(String phone, String verifyCode);

    // 登出
    void logout();

    /**
     * Error counterpart of onLoginSuccess, carrying only a String.
     */
    void requestSmsCode(String s);

    // 注册新账号
    void registerAccount(String phone, String code);

    // 取消登录
    void autoLogin();

    // 绑定第三方
    void checkSmsCode(String type, String token);

    /**
     * Callback paired with logout.
     */
    void onLogout();

    // 验证登录凭证
    void verifyCredentials(String account, String code);
}
