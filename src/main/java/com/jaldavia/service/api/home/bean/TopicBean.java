/*
 * Holds one topic: its text, picture, counters and a two-sided pairing of red and blue options,
 * descriptions and ticket counts. It supports both Parcelable and Java serialization. The Parcel
 * constructor reads the 18 values in the exact order writeToParcel writes them, and CREATOR
 * exposes that constructor to Android. The only JSON name mapping is on partakeCount.
 */
package com.jaldavia.service.api.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopicBean implements Parcelable, Serializable {

    private String blueDesc;
    private String blueOption;
    private int blueTicket=0;
    private String content;
    /**
     * Kept as a String here, whereas MomentBean stores its createTime as a long.
     */
    private String createTime;
    private int dynamicNum=0;
    private int examine=0;
    private int hotNum=0;
    /**
     * Gson fills this field from the JSON key partake_count, and uses that key when writing; with
     * only value set, a key spelled partakeCount does not match. The annotation has no effect on
     * parceling or Java serialization.
     */
    @SerializedName(value="partake_count")
    private int partakeCount=0;
    private String pic;
    private int pk=0;
    /**
     * pkFlag is a String while pk is an int; nothing here ties their values together.
     */
    private String pkFlag;
    private String redDesc;
    private String redOption;
    private int redTicket=0;
    private String title;
    private int topicId=0;
    /**
     * sort is the last value in both writeToParcel and the Parcel constructor, and toString also
     * prints it last.
     */
    private int sort=0;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }


    public String getBlueDesc() {
        return blueDesc;
    }

    public void setBlueDesc(String blueDesc) {
        this.blueDesc = blueDesc;
    }

    public String getBlueOption() {
        return blueOption;
    }

    public void setBlueOption(String blueOption) {
        this.blueOption = blueOption;
    }

    public int getBlueTicket() {
        return blueTicket;
    }

    public void setBlueTicket(int blueTicket) {
        this.blueTicket = blueTicket;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDynamicNum() {
        return dynamicNum;
    }

    public void setDynamicNum(int dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    public int getExamine() {
        return examine;
    }

    public void setExamine(int examine) {
        this.examine = examine;
    }

    public int getHotNum() {
        return hotNum;
    }

    public void setHotNum(int hotNum) {
        this.hotNum = hotNum;
    }

    public int getPartakeCount() {
        return partakeCount;
    }

    public void setPartakeCount(int partakeCount) {
        this.partakeCount = partakeCount;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getPk() {
        return pk;
    }

    public void setPk(int pk) {
        this.pk = pk;
    }

    public String getPkFlag() {
        return pkFlag;
    }

    public void setPkFlag(String pkFlag) {
        this.pkFlag = pkFlag;
    }

    public String getRedDesc() {
        return redDesc;
    }

    public void setRedDesc(String redDesc) {
        this.redDesc = redDesc;
    }

    public String getRedOption() {
        return redOption;
    }

    public void setRedOption(String redOption) {
        this.redOption = redOption;
    }

    public int getRedTicket() {
        return redTicket;
    }

    public void setRedTicket(int redTicket) {
        this.redTicket = redTicket;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    /**
     * Prints all 18 fields for logging; Strings are quoted, so a null prints as 'null' inside
     * quotes.
     */
    @Override
    public String toString() {
        return "TopicBean{" +
                "blueDesc='" + blueDesc + '\'' +
                ", blueOption='" + blueOption + '\'' +
                ", blueTicket=" + blueTicket +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", dynamicNum=" + dynamicNum +
                ", examine=" + examine +
                ", hotNum=" + hotNum +
                ", partakeCount=" + partakeCount +
                ", pic='" + pic + '\'' +
                ", pk=" + pk +
                ", pkFlag='" + pkFlag + '\'' +
                ", redDesc='" + redDesc + '\'' +
                ", redOption='" + redOption + '\'' +
                ", redTicket=" + redTicket +
                ", title='" + title + '\'' +
                ", topicId=" + topicId +
                ", sort=" + sort +
                '}';
    }

    /**
     * Restores the no-argument constructor that declaring the Parcel constructor would otherwise
     * remove; every int starts at 0 and every String at null.
     */
    public TopicBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings may be null, and writeString with readString carries null through. The order here is
     * the contract with the constructor below: a new field must be inserted at the same position
     * in both, or every later value shifts, e.g. an int read where a String was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.blueDesc);
        dest.writeString(this.blueOption);
        dest.writeInt(this.blueTicket);
        dest.writeString(this.content);
        dest.writeString(this.createTime);
        dest.writeInt(this.dynamicNum);
        dest.writeInt(this.examine);
        dest.writeInt(this.hotNum);
        dest.writeInt(this.partakeCount);
        dest.writeString(this.pic);
        dest.writeInt(this.pk);
        dest.writeString(this.pkFlag);
        dest.writeString(this.redDesc);
        dest.writeString(this.redOption);
        dest.writeInt(this.redTicket);
        dest.writeString(this.title);
        dest.writeInt(this.topicId);
        dest.writeInt(this.sort);
    }

    /**
     * Reads back in writeToParcel's order; blueTicket, for instance, is the third value read
     * because it was the third written.
     */
    protected TopicBean(Parcel in) {
        this.blueDesc = in.readString();
        this.blueOption = in.readString();
        this.blueTicket = in.readInt();
        this.content = in.readString();
        this.createTime = in.readString();
        this.dynamicNum = in.readInt();
        this.examine = in.readInt();
        this.hotNum = in.readInt();
        this.partakeCount = in.readInt();
        this.pic = in.readString();
        this.pk = in.readInt();
        this.pkFlag = in.readString();
        this.redDesc = in.readString();
        this.redOption = in.readString();
        this.redTicket = in.readInt();
        this.title = in.readString();
        this.topicId = in.readInt();
        this.sort = in.readInt();
    }

    /**
     * Android looks this up by the name CREATOR; createFromParcel calls the protected constructor
     * and newArray only allocates an array of nulls.
     */
    public static final Creator<TopicBean> CREATOR = new Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel source) {
            return new TopicBean(source);
        }

        @Override
        public TopicBean[] newArray(int size) {
            return new TopicBean[size];
        }
    };
}
