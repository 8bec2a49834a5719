/*
 * Holds one topic record as plain fields with getters and setters, and lets Android copy it
 * between components through Parcelable. writeToParcel and the Parcel constructor mirror each
 * other: both walk the seventeen fields in the same fixed order with matching int, long and String
 * calls. CREATOR is the hook Android uses to reach that constructor when rebuilding an instance.
 * The red and blue fields form parallel groups of description, option and ticket count, and
 * toString prints every field for logging.
 */
package com.pelridor.xchat_core.find.family.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AllTopicInfo implements Parcelable {

    private int activation;
    private String blueDesc;
    private String blueOption;
    private int blueTicket;
    /**
     * Stored as a long and moved with writeLong/readLong; changing its type means changing both
     * parcel methods together, or every later field is read from the wrong position.
     */
    private long createTime;
    private int examine;
    private int examineNum;
    private int id;
    private String lead;
    private String pic;
    private int pk;
    private int pkVoteNum;
    private String redDesc;
    private String redOption;
    private int redTicket;
    private int sort;
    private String title;

    public int getActivation() {
        return activation;
    }

    public void setActivation(int activation) {
        this.activation = activation;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getExamine() {
        return examine;
    }

    public void setExamine(int examine) {
        this.examine = examine;
    }

    public int getExamineNum() {
        return examineNum;
    }

    public void setExamineNum(int examineNum) {
        this.examineNum = examineNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLead() {
        return lead;
    }

    public void setLead(String lead) {
        this.lead = lead;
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

    public int getPkVoteNum() {
        return pkVoteNum;
    }

    public void setPkVoteNum(int pkVoteNum) {
        this.pkVoteNum = pkVoteNum;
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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and a null one prints as null, so an unset
        // title shows as title='null'.
        return "AllTopicInfo{" +
                "activation=" + activation +
                ", blueDesc='" + blueDesc + '\'' +
                ", blueOption='" + blueOption + '\'' +
                ", blueTicket=" + blueTicket +
                ", createTime=" + createTime +
                ", examine=" + examine +
                ", examineNum=" + examineNum +
                ", id=" + id +
                ", lead='" + lead + '\'' +
                ", pic='" + pic + '\'' +
                ", pk=" + pk +
                ", pkVoteNum=" + pkVoteNum +
                ", redDesc='" + redDesc + '\'' +
                ", redOption='" + redOption + '\'' +
                ", redTicket=" + redTicket +
                ", sort=" + sort +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors; only primitives and
        // strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is a contract with the Parcel constructor below. Adding, removing
        // or reordering a field must be done in both places, since a Parcel stores values
        // positionally with no field names.
        dest.writeInt(this.activation);
        // writeString accepts null, and readString gives null back, so unset string fields survive
        // the round trip unchanged.
        dest.writeString(this.blueDesc);
        dest.writeString(this.blueOption);
        dest.writeInt(this.blueTicket);
        dest.writeLong(this.createTime);
        dest.writeInt(this.examine);
        dest.writeInt(this.examineNum);
        dest.writeInt(this.id);
        dest.writeString(this.lead);
        dest.writeString(this.pic);
        dest.writeInt(this.pk);
        dest.writeInt(this.pkVoteNum);
        dest.writeString(this.redDesc);
        dest.writeString(this.redOption);
        dest.writeInt(this.redTicket);
        dest.writeInt(this.sort);
        dest.writeString(this.title);
    }

    /**
     * Leaves every int at 0, createTime at 0 and every String null until the setters fill them.
     */
    public AllTopicInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. For example, if pk and pkVoteNum were read
     * in swapped order, each would silently receive the other's value, since both are ints and
     * nothing checks names.
     */
    protected AllTopicInfo(Parcel in) {
        this.activation = in.readInt();
        this.blueDesc = in.readString();
        this.blueOption = in.readString();
        this.blueTicket = in.readInt();
        this.createTime = in.readLong();
        this.examine = in.readInt();
        this.examineNum = in.readInt();
        this.id = in.readInt();
        this.lead = in.readString();
        this.pic = in.readString();
        this.pk = in.readInt();
        this.pkVoteNum = in.readInt();
        this.redDesc = in.readString();
        this.redOption = in.readString();
        this.redTicket = in.readInt();
        this.sort = in.readInt();
        this.title = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to turn a Parcel back into this type,
     * so the field's name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<AllTopicInfo> CREATOR = new Parcelable.Creator<AllTopicInfo>() {
        @Override
        public AllTopicInfo createFromParcel(Parcel source) {
            return new AllTopicInfo(source);
        }

        @Override
        public AllTopicInfo[] newArray(int size) {
            // Returns an array of the requested size filled with nulls; Parcel uses it when
            // reading typed arrays of this class.
            return new AllTopicInfo[size];
        }
    };
}
