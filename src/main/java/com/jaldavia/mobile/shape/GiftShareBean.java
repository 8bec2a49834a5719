package com.jaldavia.mobile.shape;

/**
 * The gift the web page asks to share as a picture (GiftSharePictureDialog): its name and picture,
 * the card's colour (1 blue, 2 purple, 3 gold) and its stars (1 to 3).
 */
public class GiftShareBean {

    private int colorType;
    private String giftName;
    private String giftUrl;
    private int star;

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
