package com.jaldavia.mobile.ui.me.wallet.charge;

import java.io.Serializable;

/**
 * The WeChat mini-program payment order of a "hj" (join pay) charge: the rc_Result object of the
 * order. original_id names the mini program to open; the whole object is handed to it, as JSON,
 * in the page path.
 */
public class PingOrderInfo implements Serializable {
    private String original_id;

    public String getOriginal_id() {
        return original_id;
    }

    public void setOriginal_id(String original_id) {
        this.original_id = original_id;
    }

    @Override
    public String toString() {
        return "PingOrderInfo{original_id=" + original_id + "}";
    }
}
