/*
 * Carries the parameters for entering a room as a Serializable value: room id, password, rejoin
 * flag, follow id, room uid, a share set and an int flag, each with a plain getter and setter.
 * mContext is the one field with no setter; it is read from the clock once, when the ticket is
 * created.
 */
package com.jaldavia.service.api.room.session;

import android.os.SystemClock;

import java.io.Serializable;
import java.util.HashSet;

//用于进房的Ticket
public class RoomTicket implements Serializable {
    private long mRoomId;
    /**
     * Starts as the empty string rather than null, so getPassword returns non-null unless
     * setPassword is given null.
     */
    private String mPassword = "";
    private boolean mIsRejoin = false;
    /**
     * Holds milliseconds since boot, including deep sleep, so it is not moved by wall-clock
     * changes. A deserialized ticket keeps the stored value, because Java serialization does not
     * rerun field initializers of a Serializable class.
     */
    private long mContext=SystemClock.elapsedRealtime();
    private long mFollowId;
    private long mRoomUid;
    /**
     * Starts null until setmShareList is called. The getter returns this same set object, so a
     * caller that changes it changes the ticket's set.
     */
    private HashSet<String> mShareList;//分享列表

    public HashSet<String> getmShareList() {
        return mShareList;
    }

    public void setmShareList(HashSet<String> mShareList) {
        this.mShareList = mShareList;
    }

    public void setRoomId(long roomId) {
        mRoomId = roomId;
    }

    /**
     * Defaults to 0 until setFlag is called.
     */
    private int flag=0;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public long getContext() {
        return mContext;
    }

    public long getRoomId() {
        return mRoomId;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public boolean isRejoin() {
        return mIsRejoin;
    }

    public void setIsRejoin(boolean isRejoin) {
        this.mIsRejoin = isRejoin;
    }

    public long getFollowId() {
        return mFollowId;
    }

    public void setFollowId(long mTuid) {
        this.mFollowId = mTuid;
    }

    public long getRoomUid() {
        return mRoomUid;
    }

    public void setRoomUid(long ruid) {
        this.mRoomUid = ruid;
    }

    @Override
    public String toString() {
        // Includes only room id, pwd, context and rejoin state; follow id, room uid, flag and the
        // share set are left out.
        return "RoomTicket{" +
                "roomId:" + mRoomId +
                ",pwd:" + mPassword +
                ",context:" + mContext +
                ",isRejoin:" + mIsRejoin +
                '}';
    }
}
