package com.jaldavia.core.im;

public abstract class IMProCallBack extends IMCallBack {

    /**
     * The answer text is parsed as a report message and passed to onReport.
     */
    @Override
    public void onSuccess(String msg) {
        onReport(new IMReportBean(msg));
    }

    public abstract void onReport(IMReportBean imReportBean);


}
