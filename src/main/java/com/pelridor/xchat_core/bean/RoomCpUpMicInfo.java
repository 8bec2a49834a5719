/*
 * Holds a pair of users, each with a nick, an avatar, an erbanNo and a uid, plus an svgaUrl
 * string, and parcels them so the pair travels as one Parcelable. writeToParcel and the Parcel
 * constructor both write and read the five strings first and the four longs after. That order
 * differs from the declaration order, so the two methods, not the field list, define the layout.
 */
package com.pelridor.xchat_core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomCpUpMicInfo implements Parcelable {


    /**
     * coupleAvatar : string
     * coupleErbanNo : 0
     * coupleNick : string
     * coupleUid : 0
     * erbanNo : 0
     * nick : string
     * avatar : string
     * svgaUrl : string
     * uid : 0
     */

    private String coupleAvatar;
    /**
     * Every id here is a long, written and read with the long Parcel calls, unlike the int ids in
     * the auction beans.
     */
    private long coupleErbanNo;
    private String coupleNick;
    private long coupleUid;
    private long erbanNo;
    private String nick;
    private String avatar;
    private String svgaUrl;
    private long uid;

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    public String getCoupleNick() {
        return coupleNick;
    }

    public void setCoupleNick(String coupleNick) {
        this.coupleNick = coupleNick;
    }
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public String getCoupleAvatar() {
        return coupleAvatar;
    }

    public void setCoupleAvatar(String coupleAvatar) {
        this.coupleAvatar = coupleAvatar;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public long getCoupleUid() {
        return coupleUid;
    }

    public void setCoupleUid(long coupleUid) {
        this.coupleUid = coupleUid;
    }

    public long getCoupleErbanNo() {
        return coupleErbanNo;
    }

    public void setCoupleErbanNo(long coupleErbanNo) {
        this.coupleErbanNo = coupleErbanNo;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }


    @Override
    public String toString() {
        return "RoomCpUpMicInfo{" +
                "coupleNick='" + coupleNick + '\'' +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", coupleAvatar='" + coupleAvatar + '\'' +
                ", svgaUrl='" + svgaUrl + '\'' +
                ", uid=" + uid +
                ", erbanNo=" + erbanNo +
                ", coupleUid=" + coupleUid +
                ", coupleErbanNo=" + coupleErbanNo +
                '}';
    }

    public RoomCpUpMicInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings go first (coupleNick, nick, avatar, coupleAvatar, svgaUrl), then uid, erbanNo,
     * coupleUid and coupleErbanNo; a new field must go into the same position in the constructor
     * below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coupleNick);
        dest.writeString(this.nick);
        dest.writeString(this.avatar);
        dest.writeString(this.coupleAvatar);
        dest.writeString(this.svgaUrl);
        dest.writeLong(this.uid);
        dest.writeLong(this.erbanNo);
        dest.writeLong(this.coupleUid);
        dest.writeLong(this.coupleErbanNo);
    }

    /**
     * Reads in the write order above. Because uid and coupleUid are both longs, swapping them in
     * only one method would exchange the two users' ids without any error.
     */
    protected RoomCpUpMicInfo(Parcel in) {
        this.coupleNick = in.readString();
        this.nick = in.readString();
        this.avatar = in.readString();
        this.coupleAvatar = in.readString();
        this.svgaUrl = in.readString();
        this.uid = in.readLong();
        this.erbanNo = in.readLong();
        this.coupleUid = in.readLong();
        this.coupleErbanNo = in.readLong();
    }

    /**
     * Lets the platform rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<RoomCpUpMicInfo> CREATOR = new Parcelable.Creator<RoomCpUpMicInfo>() {
        @Override
        public RoomCpUpMicInfo createFromParcel(Parcel source) {
            return new RoomCpUpMicInfo(source);
        }

        @Override
        public RoomCpUpMicInfo[] newArray(int size) {
            return new RoomCpUpMicInfo[size];
        }
    };
}
