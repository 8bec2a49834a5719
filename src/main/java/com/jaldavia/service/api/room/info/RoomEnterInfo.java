/*
 * Records the result of entering a room: a success flag, an error code and message, flags for
 * rejoin, share, PK open message, password and creation needs, and a retry count. Every setter
 * stores its value unchecked, and nothing ties the error fields to the success flag.
 */
package com.jaldavia.service.api.room.info;

import java.io.Serializable;

/**
 * 房间进入结果信息
 */

public class RoomEnterInfo implements Serializable {

    private boolean mIsEnterRoom;
    private boolean mIsPkOpenMsg;
    private boolean mIsRejoin;
    /**
     * The code defaults to 0 and the message to null until set.
     */
    private int mErrorCode;
    private String mErrorMessage;
    private boolean mIsShare;
    /**
     * Starts at 1 rather than 0, so a fresh instance reports a retry count of 1 before any setter
     * runs.
     */
    private int mRetryCount = 1;
    private boolean mIsNeedPwd;
    private boolean mIsNeedCreate;

    public boolean isEnterRoom() {
        return mIsEnterRoom;
    }

    public void setIsEnterRoom(boolean enterRoom) {
        mIsEnterRoom = enterRoom;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public boolean isPkOpenMsg() {
        return mIsPkOpenMsg;
    }

    public void setIsPkOpenMsg(boolean flag) {
        mIsPkOpenMsg = flag;
    }

    public boolean isRejoin() {
        return mIsRejoin;
    }

    public void setIsRejoin(boolean isRejoin) {
        mIsRejoin = isRejoin;
    }

    public boolean isIsShare() {
        return mIsShare;
    }

    public void setIsShare(boolean isShare) {
        mIsShare = isShare;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public void setRetryCount(int retryCount) {
        mRetryCount = retryCount;
    }

    public boolean isNeedPwd() {
        return mIsNeedPwd;
    }

    public void setIsNeedPwd(boolean isNeedPwd) {
        mIsNeedPwd = isNeedPwd;
    }

    public boolean isNeedCreate() {
        return mIsNeedCreate;
    }

    public void setNeedCreate(boolean create) {
        mIsNeedCreate = create;
    }

}
