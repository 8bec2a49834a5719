/*
 * Lets RankSettingPresenter tell its activity that a save succeeded.
 */
package com.jaldavia.room.rank.setting;

public interface IRankSettingView {
    void onSaveSuccess();
}
