/*
 * Groups the event types for blacklist operations as static nested classes, so a receiver tells
 * them apart by class. Each payload is set once in its constructor and exposed only through
 * getters, leaving every event unchanged after creation; OnGetBlackListFailed carries no data and
 * signals through its type alone.
 */
package com.pelridor.xchat_core.friend;

public class FriendEvent {
        public static class OnAddBlackFailed {
                private String mMsg;

                public OnAddBlackFailed(String msg) {
                        mMsg = msg;
                }

                public String getMsg() {
                        return mMsg;
                }
        }

        public static class OnGetBlackListSuccess {
                private BlackInfo mInfo;

                public OnGetBlackListSuccess(BlackInfo info) {
                        mInfo = info;
                }

                public BlackInfo getInfo() {
                        return mInfo;
                }
        }

        public static class OnGetBlackListFailed {
        }

        public static class OnCheckBlackSuccess {
                private String mAccount;
                private BlackBean mBlackBean;

                /**
                 * Pairs the account with its flag set, so a receiver can tell which account the
                 * flags in blackBean belong to.
                 */
                public OnCheckBlackSuccess(String account,BlackBean blackBean) {
                        mAccount = account;
                        mBlackBean = blackBean;
                }

                public String getAccount() {
                        return mAccount;
                }

                public BlackBean getBlackBean() {
                        return mBlackBean;
                }
        }

        public static class OnDoBlackSuccess {
                private boolean mIsAdd;
                private String mAccount;

                /**
                 * One class serves both outcomes, told apart by the isAdd flag given here.
                 */
                public OnDoBlackSuccess(boolean isAdd, String account) {
                        mIsAdd = isAdd;
                        mAccount = account;
                }

                public boolean isAdd() {
                        return mIsAdd;
                }

                public String getAccount() {
                        return mAccount;
                }
        }
}
