/*
 * Holds the current user's info, message, cash and account beans together in one inner holder, so
 * initData can replace all four with fresh empty instances at once. Getters read from the current
 * holder, and each setter replaces one bean in it.
 */
package com.jaldavia.service.impl.user;

import com.jaldavia.service.api.user.IUserProfile;
import com.jaldavia.service.api.user.bean.CashInfo;
import com.jaldavia.service.api.user.bean.InfoMessage;
import com.jaldavia.service.api.user.login.UserAccount;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.user.bean.UserInfo;

public class UserProfile implements IUserProfile {
    /**
     * Every field starts as a new instance, so the getters return non-null beans right after
     * construction or initData until a setter stores null.
     */
    private class Data {
        UserInfo userInfo = new UserInfo();
        InfoMessage infoMessage = new InfoMessage();
        CashInfo cashInfo = new CashInfo();
        UserAccount userAccount = new UserAccount();
    }

    private UserProfile.Data data;

    public UserProfile() {
        initData();
    }

    /**
     * Replaces the whole holder; references that callers obtained earlier still point at the old
     * beans.
     */
    public void initData() {
        data = new UserProfile.Data();
    }

    @Override
    public UserInfo getUserInfo() {
        return data.userInfo;
    }

    @Override
    public InfoMessage getInfoMessage() {
        return data.infoMessage;
    }

    public void setUserInfo(UserInfo mUserInfo) {
        L.debug("UserProfile", "setUserInfo: " + mUserInfo);
        this.data.userInfo = mUserInfo;
    }

    @Override
    public CashInfo getCashInfo() {
        return data.cashInfo;
    }

    public void setCashInfo(CashInfo mCashInfo) {
        this.data.cashInfo = mCashInfo;
    }

    @Override
    public UserAccount getAccount() {
        return data.userAccount;
    }

    public void setUserAccount(UserAccount mUserAccount) {
        this.data.userAccount = mUserAccount;
    }
}
