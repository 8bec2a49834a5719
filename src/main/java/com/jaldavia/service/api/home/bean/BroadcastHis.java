/*
 * Holds a broadcast history in two parts: one headline BroadcastBean kept apart from a list of
 * ordinary ones. The getters and setters store and return the references as given. Java
 * serialization works only if BroadcastBean is serializable too.
 */
package com.jaldavia.service.api.home.bean;

import com.pelridor.xchat_core.im.custom.bean.message.BroadcastBean;

import java.io.Serializable;
import java.util.List;

public class BroadcastHis implements Serializable {

    private BroadcastBean headlinesRecord;
    private List<BroadcastBean> ordinaryRecords;

    public BroadcastBean getHeadlinesRecord() {
        return headlinesRecord;
    }

    public void setHeadlinesRecord(BroadcastBean headlinesRecord) {
        this.headlinesRecord = headlinesRecord;
    }

    public List<BroadcastBean> getOrdinaryRecords() {
        return ordinaryRecords;
    }

    public void setOrdinaryRecords(List<BroadcastBean> ordinaryRecords) {
        this.ordinaryRecords = ordinaryRecords;
    }
}
