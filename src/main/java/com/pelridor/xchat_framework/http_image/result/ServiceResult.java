/*
 * Holds one decoded API answer: a code, a message, an error text and a payload of type T. Success
 * is judged by the code alone, and the failure text is chosen between message and error. getErrmsg
 * is a second name for getErrorMessage.
 */
package com.pelridor.xchat_framework.http_image.result;

/**
 * The server's answer to an API call: {"code": 200, "message": "...", "data": ...}. Code 200 is
 * success.
 */
public class ServiceResult<T> {

    public static final int SC_SUCCESS = 200;

    private int code;
    private String message;
    private String error;
    private T data;

    /**
     * Only the exact code 200 counts. A 201, or a code never set (0 by default), is a failure
     * whatever data holds.
     */
    public boolean isSuccess() {
        return code == SC_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * The text to show for a failure: the message, else the error.
     */
    public String getErrorMessage() {
        // An empty message falls through to error: message "" with error "timeout" gives
        // "timeout", and both null gives null.
        return message != null && !message.isEmpty() ? message : error;
    }

    public String getErrmsg() {
        return getErrorMessage();
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ServiceResult{code=" + code + ", message=" + message + ", error=" + error + ", data=" + data + "}";
    }
}
