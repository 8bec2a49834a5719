package com.jaldavia.room.setting.black;

/**
 * View of the room blacklist screen (RoomBlackActivity).
 */
public interface IBlackView {
}
