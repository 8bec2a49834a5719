package com.pelridor.xchat_core.withdraw.bean;

import java.io.Serializable;

/**
 * A withdrawal product: cashNum yuan for diamondNum diamonds. isSelected marks the one chosen in
 * the list; wd marks products of the withdrawal (not exchange) list.
 */
public class WithdrwaListInfo implements Serializable {

    public int cashProdId;
    public String cashProdName;
    public int cashNum;
    public double diamondNum;
    public boolean isSelected;
    private boolean wd;

    public int getCashProdId() {
        return cashProdId;
    }

    public String getCashProdName() {
        return cashProdName;
    }

    public boolean isWd() {
        return wd;
    }

    public void setWd(boolean wd) {
        this.wd = wd;
    }

    @Override
    public String toString() {
        return "WithdrwaListInfo{cashProdId=" + cashProdId + ", cashNum=" + cashNum + ", diamondNum=" + diamondNum + "}";
    }
}
