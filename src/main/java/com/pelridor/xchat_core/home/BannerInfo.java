/*
 * Holds one home banner as a serializable bean: an id, a name, a picture and a tap target made of
 * skipType and skipUri, which are read together. The setters do no checks, so an unset skipType
 * stays 0, which is neither of the two kinds named below.
 */
package com.pelridor.xchat_core.home;

import java.io.Serializable;

/**
 * A banner: its picture and what a tap opens (skipType 1 = a room, 2 = a web page, with
 * skipUri the room uid or the page address).
 */
public class BannerInfo implements Serializable {

    private int bannerId;
    private String bannerName;
    private String bannerPic;
    private int skipType;
    private String skipUri;

    public int getBannerId() {
        return bannerId;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public String getBannerPic() {
        return bannerPic;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public String getSkipUri() {
        return skipUri;
    }

    public void setSkipUri(String skipUri) {
        this.skipUri = skipUri;
    }

    @Override
    public String toString() {
        // Lists all five fields, including the skipType and skipUri pair, so a wrong tap target
        // can be seen in the text.
        return "BannerInfo{bannerId=" + bannerId + ", bannerName=" + bannerName + ", bannerPic=" + bannerPic + ", skipType=" + skipType + ", skipUri=" + skipUri + "}";
    }
}
