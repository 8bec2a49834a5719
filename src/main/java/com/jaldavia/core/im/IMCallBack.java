/*
 * Base callback whose constructor stamps each instance with a serial taken from a shared static
 * counter; subclasses supply onSuccess and onError.
 */
package com.jaldavia.core.im;

public abstract class IMCallBack {

    /**
     * 追踪IMCallBack序号
     */
    private final int serial;
    public static int counter;


    public abstract void onError(int code, String msg);
    public abstract void onSuccess(String msg);

    public IMCallBack() {
        serial = counter++;
        // The counter resets to 0 on reaching MAX_VALUE, so serials stay within 0 to MAX_VALUE-1.
        if (counter == Integer.MAX_VALUE) {
            counter = 0;
        }
    }

    /**
     * 当前数据接口产生的序号
     */
    public int getSerial() {
        return serial;
    }
}
