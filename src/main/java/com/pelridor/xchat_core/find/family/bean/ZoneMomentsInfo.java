/*
 * Holds one posted moment as plain mutable fields with getters and setters and no logic of its
 * own. Nothing is checked or derived: ids, time and counts start at 0 and the text fields at null
 * until a setter fills them, so a reader must handle a moment with no picture or no content.
 */
package com.pelridor.xchat_core.find.family.bean;

/**
 * A moment of a topic zone: who posted what and when.
 */
public class ZoneMomentsInfo {

    /**
     * Identifies the moment itself; uid below identifies the poster, so two moments by one user
     * share uid but not momentId.
     */
    private long momentId;
    private long uid;
    private String nick;
    private String avatar;
    private String content;
    private String picUrl;
    /**
     * A plain long; the class fixes no unit or time zone and does not format it.
     */
    private long createTime;
    /**
     * praiseNum and commentNum are stored counts; the class never raises or lowers them, so a
     * shown count changes only through its setter.
     */
    private int praiseNum;
    private int commentNum;

    public long getMomentId() {
        return momentId;
    }

    public void setMomentId(long momentId) {
        this.momentId = momentId;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * Lists only the first six fields; createTime and the two counts never appear in log output.
     */
    @Override
    public String toString() {
        return "ZoneMomentsInfo{momentId=" + momentId + ", uid=" + uid + ", nick=" + nick + ", avatar=" + avatar + ", content=" + content + ", picUrl=" + picUrl + "}";
    }
}
