/*
 * Callback pair: onMessage receives a message string, and onError receives an IMErrorBean.
 */
package com.jaldavia.core.im;

/**
 * 通用监听器
 */
public interface ICommonListener {
    void onMessage(String msg);

    void onError(IMErrorBean errBean);
}
