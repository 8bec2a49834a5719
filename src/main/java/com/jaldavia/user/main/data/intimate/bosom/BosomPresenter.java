/*
 * Presenter for the bosom screen, adding nothing to BasePresenter beyond its IBosomView type.
 */
package com.jaldavia.user.main.data.intimate.bosom;

import com.jaldavia.ui.mvp.BasePresenter;

public class BosomPresenter extends BasePresenter<IBosomView> {
}
