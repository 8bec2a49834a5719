/*
 * Groups small value classes that each carry one UI action's data: purse balances, a clicked car,
 * head wear or dress item, an SVGA to play, a typed gift number, or head wear display settings.
 * Fields are private and set only in constructors, so each instance is fixed once built.
 */
package com.jaldavia.gift;

import com.jaldavia.service.api.gift.bean.GiftCarBean;
import com.jaldavia.service.api.gift.bean.GiftDressUpBean;
import com.jaldavia.service.api.gift.bean.GiftHeadWearBean;

public class GiftAction {

    public static class onClickPurse {


        private int purseGold;
        private int purseDiamond;

        /**
         * Gold comes first and diamond second, matching the field order.
         */
        public onClickPurse(int purseGold, int purseDiamond) {
            this.purseGold = purseGold;
            this.purseDiamond = purseDiamond;
        }

        public int getPurseDiamond() {
            return purseDiamond;
        }


        public int getPurseGold() {
            return purseGold;
        }
    }

    public static class onGiftCarClick {
        private GiftCarBean car;

        public onGiftCarClick(GiftCarBean car) {
            this.car = car;
        }

        public GiftCarBean getCar() {
            return car;
        }
    }

    public static class onGiftHeadWearClick {
        private GiftHeadWearBean headWear;

        public onGiftHeadWearClick(GiftHeadWearBean headWear) {
            this.headWear = headWear;
        }

        public GiftHeadWearBean getHeadWear() {
            return headWear;
        }
    }

    public static class onGiftDressClick {
        private GiftDressUpBean dressUp;

        public onGiftDressClick(GiftDressUpBean dressUp) {
            this.dressUp = dressUp;
        }

        public GiftDressUpBean getDressUp() {
            return dressUp;
        }
    }

    public static class OnShopPlaySvga {
        private String svgaUrl;
        private String svgaId;

        /**
         * Arguments come id first, then URL, which is the reverse of the field order.
         */
        public OnShopPlaySvga(String svgaId, String svgaUrl) {
            this.svgaId = svgaId;
            this.svgaUrl = svgaUrl;
        }

        public String getSvgaUrl() {
            return svgaUrl;
        }

        public String getSvgaId() {
            return svgaId;
        }
    }

    public static class OnCustomGiftNumber {
        private String number;

        /**
         * The number is kept as the raw text given and is not parsed.
         */
        public OnCustomGiftNumber(String number) {
            this.number = number;
        }

        public String getNumber() {
            return number;
        }
    }

    /**
     * Carries no data; its type alone tells receivers which action happened.
     */
    public static class OnGiftViewVisible {

    }


    public static class OnShowHeadWear {
        private String headWearName;
        private boolean show;
        private String headWearTitle;

        /**
         * Argument order is name, then title, then the show flag.
         */
        public OnShowHeadWear(String headWearName, String headWearTitle, boolean show) {
            this.headWearName = headWearName;
            this.show = show;
            this.headWearTitle = headWearTitle;
        }

        public boolean isShow() {
            return show;
        }

        public String getHeadWearName() {
            return headWearName;
        }
    }
}
