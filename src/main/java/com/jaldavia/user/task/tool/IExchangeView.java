/*
 * View contract through which the presenter hands the loaded exchange data to the screen.
 */
package com.jaldavia.user.task.tool;

import com.jaldavia.service.api.user.bean.task.ExchangeTool;

public interface IExchangeView {

    void showExchangeTool(ExchangeTool exchangeTool);
}
