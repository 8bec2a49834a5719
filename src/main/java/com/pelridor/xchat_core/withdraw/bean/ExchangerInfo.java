package com.pelridor.xchat_core.withdraw.bean;

import java.io.Serializable;

/**
 * The wallet after an exchange: diamonds and gold left.
 */
public class ExchangerInfo implements Serializable {

    public long uid;
    public double diamondNum;
    public double goldNum;

    @Override
    public String toString() {
        return "ExchangerInfo{uid=" + uid + ", diamondNum=" + diamondNum + ", goldNum=" + goldNum + "}";
    }
}
