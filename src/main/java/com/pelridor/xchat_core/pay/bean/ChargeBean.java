package com.pelridor.xchat_core.pay.bean;

import java.io.Serializable;

/**
 * A recharge product: money (yuan) buys the gold named in prodName.
 */
public class ChargeBean implements Serializable {

    public int chargeProdId;
    public String prodName;
    public String prodDesc;
    public int money;
    public int giftGoldNum;
    /** Only on the client: the product chosen in the list. */
    public boolean isSelected;

    public int getChargeProdId() {
        return chargeProdId;
    }

    public String getProdName() {
        return prodName;
    }

    public String getProdDesc() {
        return prodDesc;
    }

    public int getMoney() {
        return money;
    }

    public int getGiftGoldNum() {
        return giftGoldNum;
    }

    @Override
    public String toString() {
        return "ChargeBean{chargeProdId=" + chargeProdId + ", prodName=" + prodName + ", money=" + money + "}";
    }
}
