/*
 * Holds the current room's state as a set of info objects kept together in one inner holder, so
 * all of a room's state can be dropped and rebuilt with one assignment. The constructor calls
 * reset, which installs a holder whose slots are all fresh objects, so no getter returns null on a
 * new session. Getters hand out the live objects, and callers change the shared state in place
 * through them. Only the room, ticket and consume slots can be replaced from outside. setRoom
 * ignores null, while setTicket and setConsume store whatever they are given, null included.
 */
package com.jaldavia.service.impl.room;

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
import com.jaldavia.service.api.room.session.IRoomSession;
import com.jaldavia.service.api.room.session.RoomTicket;

public class RoomSession implements IRoomSession {
    /**
     * Replaced as a whole by reset, never cleared field by field.
     */
    private Data data;

    public RoomSession() {
        reset();
    }

    /**
     * A new holder replaces the old one, so info objects a caller fetched earlier keep their old
     * contents and are no longer part of this session.
     */
    public void reset() {
        this.data = new Data();
    }

    @Override
    public RoomTicket getRoomTicket() {
        return this.data.ticket;
    }

    @Override
    public ChairsInfo getChairsInfo() {
        return this.data.chairs;
    }

    @Override
    public UserListInfo getUserList() {
        return this.data.userList;
    }

    @Override
    public SettingInfo getSetting() {
        return this.data.setting;
    }

    @Override
    public RoomEnterInfo getEnterInfo() {
        return this.data.roomEnter;
    }

    @Override
    public MasterInfo getMaster() {
        return this.data.master;
    }

    @Override
    public TalkInfo getTalk() {
        return this.data.talk;
    }

    @Override
    public RoomInfo getRoomInfo() {
        return this.data.room;
    }

    @Override
    public PkInfo getPk() {
        return this.data.pk;
    }

    @Override
    public RoomOwnerInfo getRoomOwner() {
        return this.data.roomOwner;
    }


    public void setRoom(RoomInfo roomInfo) {
        //避免把原来的roomInfo设成null
        if(roomInfo != null){
            this.data.room = roomInfo;
        }

    }

    public void setTicket(RoomTicket ticket) {
        data.ticket = ticket;
    }

    /**
     * Written by the rich-list query, which stores only the first qualifying entry.
     */
    public void setConsume(RoomConsumeInfo consume) {
        data.consume = consume;
    }

    @Override
    public RoomConsumeInfo getConsume() {
        return data.consume;
    }

    /**
     * The constructor fills every slot, so a fresh session and a reset session both start without
     * null values.
     */
    private class Data {
        RoomTicket ticket;
        ChairsInfo chairs;
        UserListInfo userList;
        SettingInfo setting;
        RoomEnterInfo roomEnter;
        MasterInfo master;
        TalkInfo talk;
        RoomInfo room;
        PkInfo pk;
        RoomOwnerInfo roomOwner;
        RoomConsumeInfo consume;

        Data() {
            this.ticket = new RoomTicket();
            this.chairs = new ChairsInfo();
            this.userList = new UserListInfo();
            this.setting = new SettingInfo();
            this.roomEnter = new RoomEnterInfo();
            this.master = new MasterInfo();
            this.talk = new TalkInfo();
            this.room = new RoomInfo();
            this.pk = new PkInfo();
            this.roomOwner = new RoomOwnerInfo();
            this.consume = new RoomConsumeInfo();
        }
    }
}
