package com.jaldavia.gift.dialog;

import com.pelridor.xchat_core.user.bean.UserInfo;

/**
 * UI operations of the gift dialog. setPanelVisible takes the target state rather than toggling
 * it.
 */
public interface IGiftDialogView {
    void setBalance(double balance);

    void setTaskGold(int taskGold);

    void showCountdown(int id, long anmId);

    void updateMember(long micUid, boolean open);

    void showUserInfo(UserInfo userInfo);

    void setCustomGiftNumber(String number);

    void setPanelVisible(boolean visible);

    void refreshGift(boolean isRefresh);

    void closeDialog();

    void showGiftList();

    void closeIfShowing();
}
