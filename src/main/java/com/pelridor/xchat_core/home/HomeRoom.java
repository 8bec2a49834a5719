/*
 * A room entry for a home list, built on RoomInfo with extra fields: the owner's gender, avatar
 * and nick, a sequence number, display flags, a status, a badge string and a nested list of
 * further HomeRoom entries. A multi-type list adapter reads getItemType to choose each entry's
 * layout. The entry moves between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the RoomInfo fields first and then these fields in the same order.
 */
package com.pelridor.xchat_core.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.List;

public class HomeRoom extends RoomInfo implements Parcelable, MultiItemEntity {
    private int gender;
    private String avatar;
    private String nick;
    private int seqNo;
    public int showLine = 0;
    /**
     * Value returned by getItemType, which the adapter uses to pick this entry's view type; it
     * stays 0 unless setItemType is called.
     */
    public int itemType = 0;
    private int status = 0;

    // 推荐列表
    private List<HomeRoom> recommendList;

    public HomeRoom(int targetUid) {
        super(targetUid);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public int getShowLine() {
        return showLine;
    }

    public void setShowLine(int showLine) {
        this.showLine = showLine;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<HomeRoom> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<HomeRoom> recommendList) {
        this.recommendList = recommendList;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    /**
     * Public field declared after its accessors; it is the last value written to and read from the
     * Parcel.
     */
    public String badge;

    @Override
    public String toString() {
        return "HomeRoom{" +
                "gender=" + gender +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", seqNo=" + seqNo +
                ", showLine=" + showLine +
                ", itemType=" + itemType +
                ", status=" + status +
                ", recommendList=" + recommendList +
                ", badge='" + badge + '\'' +
                '}';
    }

    /**
     * Each write here is matched by a read in the Parcel constructor at the same position, so a
     * new field must go into both places at the same point.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.gender);
        dest.writeString(this.avatar);
        dest.writeString(this.nick);
        dest.writeInt(this.seqNo);
        dest.writeInt(this.showLine);
        dest.writeInt(this.itemType);
        dest.writeInt(this.status);
        // A null list is written as a marker and read back as null, and each nested element is
        // written through this same method.
        dest.writeTypedList(this.recommendList);
        dest.writeString(this.badge);
    }

    protected HomeRoom(Parcel in) {
        super(in);
        this.gender = in.readInt();
        this.avatar = in.readString();
        this.nick = in.readString();
        this.seqNo = in.readInt();
        this.showLine = in.readInt();
        this.itemType = in.readInt();
        this.status = in.readInt();
        // Nested entries are rebuilt through this class's CREATOR, so each one also restores its
        // own recommendList.
        this.recommendList = in.createTypedArrayList(CREATOR);
        this.badge = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild a HomeRoom from a Parcel or to
     * allocate arrays of them.
     */
    public static final Creator<HomeRoom> CREATOR = new Creator<HomeRoom>() {
        @Override
        public HomeRoom createFromParcel(Parcel source) {
            return new HomeRoom(source);
        }

        @Override
        public HomeRoom[] newArray(int size) {
            return new HomeRoom[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }
}
