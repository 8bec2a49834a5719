/*
 * Callbacks the meet presenter uses to stop the hall's pull-to-refresh.
 */
package com.jaldavia.home.home.meet;

public interface IHomeMeetView {

    /**
     * 数据请求失败
     */
    void onLoadFailed();

    /**
     * 结束刷新
     */
    void finishRefresh();

}
