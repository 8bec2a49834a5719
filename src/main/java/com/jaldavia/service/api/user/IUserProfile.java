/*
 * Declares four no-argument getters for a user's UserInfo, InfoMessage, CashInfo and UserAccount;
 * nothing here changes them.
 */
package com.jaldavia.service.api.user;

import com.jaldavia.service.api.user.bean.CashInfo;
import com.jaldavia.service.api.user.bean.InfoMessage;
import com.jaldavia.service.api.user.login.UserAccount;
import com.pelridor.xchat_core.user.bean.UserInfo;

public interface IUserProfile {
    /**
     * 获取用户信息
     */
    UserInfo getUserInfo();

    InfoMessage getInfoMessage();

    CashInfo getCashInfo();

    UserAccount getAccount();
}
