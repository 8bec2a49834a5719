/*
 * Callbacks for a sign-in view: show new task data, or close.
 */
package com.jaldavia.user.task.sign

import com.jaldavia.service.api.user.bean.TaskData

interface ITaskSignView {

    fun setTaskData(taskData: TaskData)

    fun closeDialog();
}
