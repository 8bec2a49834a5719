/*
 * View contract the presenter uses to hand fetched task data to the screen.
 */
package com.jaldavia.user.task.center;

import com.jaldavia.service.api.user.bean.TaskData;

public interface ITaskCenterView {

    void showTaskData(TaskData taskData);

}
