/*
 * Callbacks the play-tip presenter uses to report a save failure or a save success.
 */
package com.jaldavia.room.setting.tip;

/**
 * 描述：房间内提示语设置
 */
public interface ITipView {
    void showMessage(String message);

    void showSaveSuccess();
}
