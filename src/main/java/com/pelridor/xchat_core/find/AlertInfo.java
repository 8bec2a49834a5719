package com.pelridor.xchat_core.find;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * An activity of the activity list: its picture and what a tap opens (skipType 1 = a room,
 * 2 = a web page at skipUrl). itemType is the list row kind (0 a normal row, 1 the header).
 */
public class AlertInfo implements MultiItemEntity, Serializable {

    private int actId;
    private String actName;
    private String alertWinPic;
    private int skipType;
    private String skipUrl;
    private int itemType;

    public int getActId() {
        return actId;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getAlertWinPic() {
        return alertWinPic;
    }

    public void setAlertWinPic(String alertWinPic) {
        this.alertWinPic = alertWinPic;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public String toString() {
        return "AlertInfo{actId=" + actId + ", actName=" + actName + ", alertWinPic=" + alertWinPic + ", skipType=" + skipType + ", skipUrl=" + skipUrl + ", itemType=" + itemType + "}";
    }
}
