/*
 * Gathers the values for creating a post: text, a forward marker and target, location, author uid,
 * visibility, attachment details and topic. It is only Serializable, not Parcelable, and holds
 * plain getters and setters with no checks.
 */
package com.jaldavia.service.api.home.bean;

import java.io.Serializable;

public class MomentForm implements Serializable{
    private String content;
    /**
     * An int rather than a boolean, so any value can be set; no code here checks it against
     * forwardId.
     */
    private int isForward;
    /**
     * A long here, while MomentBean keeps forwardId as an int, so copying a value from this form
     * into MomentBean needs a narrowing cast.
     */
    private long forwardId;
    private String location;
    private long uid;
    private int seeType;
    private int attachmentType;
    private int attachmentOnTime;
    /**
     * A single String, unlike MomentBean's list of AttachmentsBean; this class neither builds nor
     * parses it.
     */
    private String dynamicAttachment;
    private long topicId; //话题id

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsForward() {
        return isForward;
    }

    public void setIsForward(int isForward) {
        this.isForward = isForward;
    }

    public long getForwardId() {
        return forwardId;
    }

    public void setForwardId(long forwardId) {
        this.forwardId = forwardId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getSeeType() {
        return seeType;
    }

    public void setSeeType(int seeType) {
        this.seeType = seeType;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    public String getDynamicAttachment() {
        return dynamicAttachment;
    }

    public void setDynamicAttachment(String dynamicAttachment) {
        this.dynamicAttachment = dynamicAttachment;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public int getAttachmentOnTime() {
        return attachmentOnTime;
    }

    public void setAttachmentOnTime(int attachmentOnTime) {
        this.attachmentOnTime = attachmentOnTime;
    }

    /**
     * Prints every field for logging, with Strings quoted so a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "MomentForm{" +
                "content='" + content + '\'' +
                ", isForward=" + isForward +
                ", forwardId=" + forwardId +
                ", location='" + location + '\'' +
                ", uid=" + uid +
                ", seeType=" + seeType +
                ", attachmentType=" + attachmentType +
                ", attachmentOnTime=" + attachmentOnTime +
                ", dynamicAttachment='" + dynamicAttachment + '\'' +
                ", topicId=" + topicId +
                '}';
    }
}
