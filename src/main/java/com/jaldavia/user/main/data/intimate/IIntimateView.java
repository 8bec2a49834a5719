/*
 * Lets the presenter hand a loaded friend summary to its view.
 */
package com.jaldavia.user.main.data.intimate;

import com.jaldavia.service.api.user.bean.IntimateBean;

public interface IIntimateView {
    void showIntimate(IntimateBean intimate);
}
