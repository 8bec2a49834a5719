package com.pelridor.xchat_core.room.face;

import java.io.Serializable;
import java.util.List;

/**
 * A face (animated emoji) a member sent in the room; resultIndexes are the result pictures of a
 * face with a random result (dice and the like).
 */
public class FaceReceiveInfo implements Serializable {

    private long uid;
    private String nick;
    private String avatar;
    private int faceId;
    private List<Integer> resultIndexes;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public List<Integer> getResultIndexes() {
        return resultIndexes;
    }

    public void setResultIndexes(List<Integer> resultIndexes) {
        this.resultIndexes = resultIndexes;
    }

    @Override
    public String toString() {
        return "FaceReceiveInfo{uid=" + uid + ", nick=" + nick + ", avatar=" + avatar + ", faceId=" + faceId + ", resultIndexes=" + resultIndexes + "}";
    }
}
