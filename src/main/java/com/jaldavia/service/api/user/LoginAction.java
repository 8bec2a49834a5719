/*
 * Groups the login flow's event types as static nested classes that the type alone identifies.
 * Empty classes such as OnShowDialog and OnStopCountdown signal by type only. The others carry a
 * result code and credentials, SMS timer seconds, a page number or a chosen account, set through
 * constructors and read back through getters with no setters.
 */
package com.jaldavia.service.api.user;

import com.jaldavia.service.api.user.login.UserAccount;

/**
 * 登录相关消息
 */
public class LoginAction {
    //显示对话框
    public static class OnShowDialog {

    }
    //隐藏对话框
    public static class OnDismissDialog {

    }
    //正在进行登录
    public static class OnLogin {
        private int code;
        private String account;
        private String password;
        /**
         * The code-only constructor leaves account and password null, so receivers must allow for
         * null credentials.
         */
        public OnLogin(int code){
            this.code=code;
        }
        /**
         * Stores account and password exactly as given; empty or null values are not rejected.
         */
        public OnLogin(int code,String account,String password){
            this.code=code;
            this.account=account;
            this.password=password;
        }
        public int getCode() {
            return code;
        }

        public String getAccount() {
            return account;
        }

        public String getPassword() {
            return password;
        }
    }
    //正在绑定手机
    public static class OnBindPhone {
        private String phone;
        private String smsCode;

        public String getSmsCode() {
            return smsCode;
        }

        public String getPhone() {
            return phone;
        }
    }

    //短信计时
    public static class OnSmsTimerUpdate {
        private int seconds;

        /**
         * Stores seconds unchecked, so zero or negative values pass through unchanged.
         */
        public OnSmsTimerUpdate(int seconds) {
            this.seconds = seconds;
        }

        public int getSeconds() {
            return seconds;
        }
    }

    //切换fragment
    public static class OnSwitchPage {
        private int page;
        private long pageId;

        public OnSwitchPage(int page) {
            this.page = page;
        }

        public long getPageId() {
            return pageId;
        }

        public int getPage() {
            return page;
        }
    }

    //验证码结束倒计时
    public static class OnStopCountdown {

    }

    //点击账号
    public static class OnChooseAccountLogin {
        private int position;
        private UserAccount account;
        /**
         * Stores position and account as given; a null account or a negative position is not
         * rejected.
         */
        public OnChooseAccountLogin( int position, UserAccount account) {
            this.position = position;
            this.account = account;
        }
        public int getPosition() {
            return position;
        }
        public UserAccount getAccount() {
            return account;
        }
    }
}
