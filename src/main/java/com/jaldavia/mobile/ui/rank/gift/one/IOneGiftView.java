/*
 * Lets the presenter hand a loaded gift ranking or an error message to the screen.
 */
package com.jaldavia.mobile.ui.rank.gift.one;

import com.jaldavia.service.api.user.bean.OneGiftBean;

public interface IOneGiftView {

    void showRank(OneGiftBean bean);

    void showError(String msg);
}
