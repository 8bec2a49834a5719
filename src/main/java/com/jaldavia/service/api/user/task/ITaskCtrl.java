package com.jaldavia.service.api.user.task;

import com.jaldavia.service.api.user.IUserBaseCtrl;

/**
 * 任务Controller
 */

public interface ITaskCtrl extends IUserBaseCtrl {

    // 获取任务列表
    void requestTask();

    // 领取奖励
    void sign(int taskId);

    // 上报任务进度
    void exchangeItem(int taskId, int progress);

    // 兑换奖励
    void requestTaskDetail(String exchangeId, String quantity);

    // 刷新任务
    void queryExchangeList();

    // 完成任务
    void requestTaskGold(int taskId, int score);

}
