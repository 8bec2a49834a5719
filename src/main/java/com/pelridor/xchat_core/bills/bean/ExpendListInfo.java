package com.pelridor.xchat_core.bills.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A page of the spending bills: each entry maps a day (milliseconds, as text) to its bills.
 */
public class ExpendListInfo implements Serializable {

    private List<Map<String, List<ExpendInfo>>> billList;

    public List<Map<String, List<ExpendInfo>>> getBillList() {
        return billList;
    }

    public void setBillList(List<Map<String, List<ExpendInfo>>> billList) {
        this.billList = billList;
    }

    @Override
    public String toString() {
        return "ExpendListInfo{billList=" + billList + "}";
    }
}
