/*
 * Extends the parsed envelope by reading res_data as a report that carries an error number, an
 * error message, error data and data.
 */
package com.jaldavia.core.im;

import com.dalvenix.core.util.Json;

public class IMReportBean extends IMMsgBean {

    private ReportData reportData;

    public ReportData getReportData() {
        return reportData;
    }

    public IMReportBean(String msg) {
        super(msg);
        reportData = new ReportData(resData);
    }

    public class ReportData {
        public int errno;
        public String errmsg;
        public Json errData;
        public Json data;

        public ReportData(Json json) {
            // A null input leaves errno at 0 and the three other fields null.
            if (json == null) return;
            errno = json.getIntValue("errno");
            errmsg = json.getStr("errmsg");
            errData = json.getJsonOrEmpty("errdata");
            data = json.getJsonOrEmpty("data");
        }
    }
}
