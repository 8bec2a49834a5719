/*
 * Holds the error message and local url of an upload that failed, as two public fields set
 * directly or through the two-argument constructor; toString prints both.
 */
package com.pelridor.xchat_core.bean;

public class UploadFailureInfo {
    public String errorStr;
    public String localUrl;

    public UploadFailureInfo() {
    }

    public UploadFailureInfo(String errorStr, String localUrl) {
        this.errorStr = errorStr;
        this.localUrl = localUrl;
    }

    @Override
    public String toString() {
        return "UploadFailureInfo{" +
                "errorStr='" + errorStr + '\'' +
                ", localUrl='" + localUrl + '\'' +
                '}';
    }
}
