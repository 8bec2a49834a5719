/*
 * Callbacks the task center presenter uses to show missions and to hand over invite information.
 */
package com.jaldavia.user.task.center.grow;

import com.jaldavia.service.api.user.bean.InviteInfo;
import com.jaldavia.service.api.user.bean.TaskData;

import java.util.List;

public interface IGrowView {
    //展示任务
    void showTaskData(TaskData data);
    //展示邀请信息
    void showInviteInfos(List<InviteInfo> infos);

}
