package com.jaldavia.gift.dialog;

import com.pelridor.xchat_core.user.bean.UserInfo;

/**
 * UI operations of the gift dialog. setLoading and setPanelVisible take the target state rather
 * than toggling it.
 */
public interface IGiftDialogView {
    void setBalance(double balance);

    void setGiftCount(int count);

    void showCountdown(int id, long anmId);

    void updateMember(long micUid, boolean open);

    void showUserInfo(UserInfo userInfo);

    void setCustomGiftNumber(String number);

    void setPanelVisible(boolean visible);

    void setLoading(boolean loading);

    void closeDialog();

    void hideEmptyView();

    void refreshGiftList();
}
