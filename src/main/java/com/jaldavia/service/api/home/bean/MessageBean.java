/*
 * Holds one interaction notice as plain fields. They record who acted (fromUid, fromNick,
 * fromAvatar, fromGender), on which moment (momentId), what kind (type) and when (createDate),
 * plus attachments typed with MomentBean's own attachment class. No accessor transforms a value.
 */
package com.jaldavia.service.api.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An interaction on one of my moments (like, comment, gift) for the message list.
 */
public class MessageBean implements Serializable {
    private int type;
    /**
     * momentId is an int while the user id beside it is a long, so a moment id must fit in 32
     * bits.
     */
    private int momentId;
    private long fromUid;
    private String fromNick;
    private String fromAvatar;
    private int fromGender;
    /**
     * createDate stays a String exactly as set; nothing here parses or orders it.
     */
    private String createDate;
    /**
     * The getter returns this same list reference, so changes made through getAttachments are seen
     * by the bean.
     */
    private List<MomentBean.AttachmentsBean> attachments;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMomentId() {
        return momentId;
    }

    public void setMomentId(int momentId) {
        this.momentId = momentId;
    }

    public long getFromUid() {
        return fromUid;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public String getFromNick() {
        return fromNick;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public int getFromGender() {
        return fromGender;
    }

    public void setFromGender(int fromGender) {
        this.fromGender = fromGender;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<MomentBean.AttachmentsBean> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<MomentBean.AttachmentsBean> attachments) {
        this.attachments = attachments;
    }
}
