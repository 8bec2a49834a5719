/*
 * Holds one pop-up banner as three plain fields: the picture alertWinPic, and skipType with
 * skipUrl, which together say where a tap goes. Nothing here interprets skipType or checks
 * skipUrl.
 */
package com.jaldavia.service.api.home.bean;

import java.io.Serializable;

/**
 * A pop-up banner of the home tab: picture and where a tap leads.
 */
public class RecommendBannerInfo implements Serializable {
    private String alertWinPic;
    private int skipType;
    private String skipUrl;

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
}
