/*
 * Serializable holder for push message fields: message type, redirect type and URL, picture URL, a
 * picture path and an int style, each with a plain getter and setter.
 */
package com.jaldavia.mobile.reciever;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and changing
 * fields breaks reading forms serialized before the change.
 */
public class ReceiveBean implements Serializable {

    private String msgType;
    private String redirectType;
    private String redirectUrl;
    private String picUrl;

    private String bit_pic_path;

    /**
     * Defaults to 0 when never set, while the string fields default to null.
     */
    private int style;

    public void setBit_pic_path(String bit_pic_path) {
        this.bit_pic_path = bit_pic_path;
    }

    public String getBit_pic_path() {
        return bit_pic_path;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

}
