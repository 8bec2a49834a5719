/*
 * Holds what a share of a web page needs: its title, description text, picture address and page
 * address. Values are stored as given through plain getters and setters, with no checks; unset
 * fields stay null.
 */
package com.pelridor.xchat_core.redpacket.bean;

import java.io.Serializable;

/**
 * A web page to share: title, text, picture and address.
 */
public class WebViewInfo implements Serializable {

    private String title;
    private String desc;
    private String imgUrl;
    /**
     * The page address itself, as opposed to imgUrl, which is the picture shown with the share.
     */
    private String showUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    @Override
    public String toString() {
        return "WebViewInfo{title=" + title + ", desc=" + desc + ", imgUrl=" + imgUrl + ", showUrl=" + showUrl + "}";
    }
}
