/*
 * Exposes the state of a room session through eleven no-argument getters. One returns a
 * RoomTicket, and the rest each return one info object for seats, user list, settings, entry,
 * master, talk, room, PK, owner or consumption. No setters are declared, so how these objects are
 * filled and when they change is up to the implementation.
 */
package com.jaldavia.service.api.room.session;

import com.jaldavia.service.api.room.info.ChairsInfo;
import com.jaldavia.service.api.room.info.MasterInfo;
import com.jaldavia.service.api.room.info.PkInfo;
import com.jaldavia.service.api.room.info.RoomConsumeInfo;
import com.jaldavia.service.api.room.info.RoomEnterInfo;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.room.info.RoomOwnerInfo;
import com.jaldavia.service.api.room.info.SettingInfo;
import com.jaldavia.service.api.room.info.TalkInfo;
import com.jaldavia.service.api.room.info.UserListInfo;

public interface IRoomSession {

    RoomTicket getRoomTicket();

    ChairsInfo getChairsInfo();

    UserListInfo getUserList();

    SettingInfo getSetting();

    RoomEnterInfo getEnterInfo();

    MasterInfo getMaster();

    TalkInfo getTalk();

    RoomInfo getRoomInfo();

    PkInfo getPk();

    RoomOwnerInfo getRoomOwner();

    RoomConsumeInfo getConsume();
}
