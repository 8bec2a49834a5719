package com.pelridor.xchat_core.pay;

import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * The signed-in user's wallet as last known.
 */
public interface IPayCore extends IBaseCore {

    /** The wallet last fetched; null before the first answer. */
    WalletInfo getCurrentWalletInfo();

    void setCurrentWalletInfo(WalletInfo walletInfo);

    /** Fetches uid's wallet; posts PayEvent.OnGetWalletSuccess when it arrives. */
    void getWalletInfo(long uid);

    /** Takes gold spent (a gift, a message) off the known wallet until the next fetch. */
    void minusGold(int gold);
}
