package com.jaldavia.room.setting.black;

import com.jaldavia.room.RoomBasePresenter;

/**
 * Presenter of the room blacklist screen (RoomBlackActivity). The screen declares no calls yet;
 * the room state helpers come from RoomBasePresenter.
 */
public class RoomBlackPresenter extends RoomBasePresenter<IBlackView> {
}
