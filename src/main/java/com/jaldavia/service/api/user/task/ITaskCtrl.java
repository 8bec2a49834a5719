package com.jaldavia.service.api.user.task;

import com.jaldavia.service.api.user.IUserBaseCtrl;

/**
 * 任务Controller
 */

public interface ITaskCtrl extends IUserBaseCtrl {

    // 获取任务列表
    void getTaskList();

    // 领取奖励
    void receiveAward(int taskId);

    // 上报任务进度
    void reportTaskProgress(int taskId, int progress);

    // 兑换奖励
    void exchangeReward(String exchangeId, String quantity);

    // 刷新任务
    void refreshTasks();

    // 完成任务
    void finishTask(int taskId, int score);

}
