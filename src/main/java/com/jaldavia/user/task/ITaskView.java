package com.jaldavia.user.task;

/**
 * View of the task centre. The two tabs (TaskCenterFragment, ExchangeToolFragment) load their own
 * data, so the centre itself is told nothing.
 */
public interface ITaskView {
}
