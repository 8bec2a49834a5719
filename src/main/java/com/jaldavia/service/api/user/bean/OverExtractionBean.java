/*
 * Holds a uid and three independent boolean flags, one per payout method, as a Serializable value.
 */
package com.jaldavia.service.api.user.bean;

import java.io.Serializable;

public class OverExtractionBean implements Serializable {


    /**
     * hasWeChetPay : 超出提现额度的提现方式【如果为true，则展示】
     * hasAliPay : 【如果为true，则展示】
     * hasBankCard : 【如果为true，则展示】
     */

    private long uid;
    /**
     * Each flag defaults to false, so a method absent from the incoming data stays hidden under
     * the rule noted above. Any combination is allowed, from all three true to none.
     */
    private boolean hasWeChetPay;
    private boolean hasAliPay;
    private boolean hasBankCard;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isHasWeChetPay() {
        return hasWeChetPay;
    }

    public void setHasWeChetPay(boolean hasWeChetPay) {
        this.hasWeChetPay = hasWeChetPay;
    }

    public boolean isHasAliPay() {
        return hasAliPay;
    }

    public void setHasAliPay(boolean hasAliPay) {
        this.hasAliPay = hasAliPay;
    }

    public boolean isHasBankCard() {
        return hasBankCard;
    }

    public void setHasBankCard(boolean hasBankCard) {
        this.hasBankCard = hasBankCard;
    }
}
