/*
 * Callbacks a presenter uses to render task records or to show an empty state.
 */
package com.jaldavia.user.task.center.detail;

import com.jaldavia.service.api.user.bean.task.TaskDetailInfo;

public interface IDetailView {
    //展示任务详情
    void showDetail(TaskDetailInfo info);
    //展示空界面
    void showNoData();
}
