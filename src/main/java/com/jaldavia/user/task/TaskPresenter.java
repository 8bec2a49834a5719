package com.jaldavia.user.task;

import com.jaldavia.ui.mvp.BasePresenter;

/**
 * Presenter of TaskCenterActivity. The task list and the exchange list have presenters of their
 * own in the tab fragments, so this one is only attached to the screen.
 */
public class TaskPresenter extends BasePresenter<ITaskView> {
}
