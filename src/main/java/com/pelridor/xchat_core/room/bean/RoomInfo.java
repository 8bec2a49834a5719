/*
 * Carries a room's description between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel must handle the twelve fields in exactly the same order and with the same
 * types. CREATOR rebuilds instances through the protected constructor, which subclasses can also
 * call to read these fields before their own. Plain getters and setters expose the fields with no
 * checks.
 */
package com.pelridor.xchat_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A room as the server describes it (the older room API): owner, id, title, type and look.
 * Subclasses (HomeRoom) add their own fields after these in the parcel.
 */
public class RoomInfo implements Parcelable {

    /** The owner's uid (rooms are known by their owner). */
    private long uid;
    private long roomId;
    private String title;
    private int type;
    private String roomPwd;
    private String roomTag;
    private int tagId;
    private String tagPict;
    private String backPic;
    private String roomDesc;
    private int onlineNum;
    private boolean valid;

    /**
     * Leaves every field at its default: 0, false or null.
     */
    public RoomInfo() {
    }

    /**
     * Sets only the owner's uid; roomId and the rest stay at their defaults.
     */
    public RoomInfo(long uid) {
        this.uid = uid;
    }

    /**
     * Reads in the order writeToParcel wrote; a field added to one but not at the same position in
     * the other makes every later field read the wrong bytes.
     */
    protected RoomInfo(Parcel in) {
        uid = in.readLong();
        roomId = in.readLong();
        title = in.readString();
        type = in.readInt();
        roomPwd = in.readString();
        roomTag = in.readString();
        tagId = in.readInt();
        tagPict = in.readString();
        backPic = in.readString();
        roomDesc = in.readString();
        onlineNum = in.readInt();
        // A boolean travels as one byte: any non-zero byte reads as true, matching the 1 or 0
        // written.
        valid = in.readByte() != 0;
    }

    /**
     * Always builds a plain RoomInfo, so a subclass with extra fields needs its own CREATOR to be
     * read back as itself.
     */
    public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
        @Override
        public RoomInfo createFromParcel(Parcel in) {
            return new RoomInfo(in);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };

    /**
     * An overriding subclass has to call this before writing its own fields, since its constructor
     * reads these first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeLong(roomId);
        // writeString accepts null, so title and the other string fields may be null and read back
        // as null.
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(roomPwd);
        dest.writeString(roomTag);
        dest.writeInt(tagId);
        dest.writeString(tagPict);
        dest.writeString(backPic);
        dest.writeString(roomDesc);
        dest.writeInt(onlineNum);
        dest.writeByte((byte) (valid ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRoomPwd() {
        return roomPwd;
    }

    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagPict() {
        return tagPict;
    }

    public void setTagPict(String tagPict) {
        this.tagPict = tagPict;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
