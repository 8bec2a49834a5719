/*
 * Holds the two results of a wallet fetch, each as a small immutable event: success carries the
 * wallet and failure carries a message for the user.
 */
package com.pelridor.xchat_core.pay;

import com.pelridor.xchat_core.pay.bean.WalletInfo;

/**
 * Wallet events, posted with CoreUtils.send.
 */
public class PayEvent {

    /**
     * The wallet inside is the same object PayCoreImpl stores, so a later minusGold changes it
     * too.
     */
    public static class OnGetWalletSuccess {
        private WalletInfo walletInfo;

        public OnGetWalletSuccess(WalletInfo walletInfo) {
            this.walletInfo = walletInfo;
        }

        public WalletInfo getWalletInfo() {
            return walletInfo;
        }
    }

    /**
     * The message is either the server's error text or one of PayCoreImpl's fixed messages.
     */
    public static class OnGetWalletFailed {
        private String message;

        public OnGetWalletFailed(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
