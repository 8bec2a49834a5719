/*
 * Callbacks the medal presenter uses to deliver the medal list, record errors, update results and
 * upload outcomes.
 */
package com.jaldavia.user.medal;

import com.jaldavia.service.api.user.bean.MeMedalListBean;

public interface IMeMedalView {

    void showMedalList(MeMedalListBean meMedalListBean);

    void showRecordError(String message);

    void showUpdateSuccess(String message);

    void showUploadSuccess(String url);

    void showUploadError(String errorMsg);
}
