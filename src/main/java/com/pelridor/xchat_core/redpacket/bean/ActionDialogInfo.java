/*
 * Holds one activity pop-up's data as the server describes it: its id and name, the picture to
 * show, and the target and kind of jump a tap makes. The class only stores values with plain
 * getters and setters and checks nothing, so a field left unset stays 0 or null.
 */
package com.pelridor.xchat_core.redpacket.bean;

import java.io.Serializable;

/**
 * An activity pop-up or banner: its picture and the web page a tap opens.
 */
public class ActionDialogInfo implements Serializable {

    private int actId;
    private String actName;
    private String alertWinPic;
    private String skipUrl;
    /**
     * skipType is kept as received; nothing in this class interprets its values.
     */
    private int skipType;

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

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    @Override
    public String toString() {
        // Lists every field, which makes the object readable in log output.
        return "ActionDialogInfo{actId=" + actId + ", actName=" + actName + ", alertWinPic=" + alertWinPic + ", skipUrl=" + skipUrl + ", skipType=" + skipType + "}";
    }
}
