/*
 * A plain data holder for one topic's detail, with getters and setters and no other behaviour. It
 * is not Parcelable, not a Realm object and defines no toString. It shares most field names and
 * types with AllTopicInfo, including the red and blue description, option and ticket groups. It
 * adds momentsNum and lacks activation, examineNum, pkVoteNum and sort. Nothing converts between
 * the two types, so a value copied from one to the other must be set field by field.
 */
package com.pelridor.xchat_core.find.family.bean;

public class TopicDetailInfo {

    private String blueDesc;
    private String blueOption;
    private int blueTicket;
    /**
     * A long, matching AllTopicInfo's createTime rather than the String createTime used by
     * MomentsBean.
     */
    private long createTime;
    private int examine;
    private int id;
    private String lead;
    private String pic;
    private int pk;
    private String redDesc;
    private String redOption;
    private int redTicket;
    private String title;
    /**
     * Declared last but exposed between getLead and getPic; it defaults to 0 until set.
     */
    private int momentsNum;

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

    public int getMomentsNum() {
        return momentsNum;
    }

    public void setMomentsNum(int momentsNum) {
        this.momentsNum = momentsNum;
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
}
