package com.jaldavia.core.im;

/**
 * A server answer in the IM report form: data holds the result, and is null on failure, when
 * errmsg says what went wrong.
 */
public class IMReportResult<T> {
    private String errmsg;
    private T data;

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }
}
