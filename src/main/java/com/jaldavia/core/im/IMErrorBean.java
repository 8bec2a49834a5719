/*
 * Mutable holder for one error: a code, a message, a sub code and a retry flag, each written
 * through its setter. Retry can be set but has no getter here.
 */
package com.jaldavia.core.im;

public class IMErrorBean {
    private int errorCode;
    private String errorMessage;
    private boolean retry;
    private int subCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }
}
