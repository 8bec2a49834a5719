/*
 * Groups the event objects that report task results. Each success event that has data takes its
 * payload once in the constructor and exposes only a getter, so the payload cannot be replaced
 * after creation. The award-success and detail-failed events carry no fields and signal only that
 * the outcome happened.
 */
package com.jaldavia.service.api.user.task;

import com.jaldavia.service.api.user.bean.TaskData;
import com.jaldavia.service.api.user.bean.task.ExchangeTool;
import com.jaldavia.service.api.user.bean.task.TaskDetailInfo;

public class TaskEvent {
    public static class OnGetTaskSuccess {
        private TaskData taskData;

        public OnGetTaskSuccess(TaskData taskData) {
            this.taskData = taskData;
        }

        public TaskData getTaskData() {
            return taskData;
        }
    }

    public static class OnGetAwardSuccess {

    }

    public static class OnGetExchangeDataSuccess {
        private ExchangeTool exchangeTool;

        public OnGetExchangeDataSuccess(ExchangeTool exchangeTool) {
            this.exchangeTool = exchangeTool;
        }

        public ExchangeTool getExchangeTool() {
            return exchangeTool;
        }
    }

    public static class OnGetTaskDetailSuccess {
        private TaskDetailInfo taskDetailInfo;

        public OnGetTaskDetailSuccess(TaskDetailInfo taskDetailInfo) {
            this.taskDetailInfo = taskDetailInfo;
        }

        public TaskDetailInfo getTaskDetailInfo() {
            return taskDetailInfo;
        }
    }

    /**
     * Carries no cause, so a receiver cannot tell why the detail request failed.
     */
    public static class OnGetTaskDetailFailed {
    }
}
