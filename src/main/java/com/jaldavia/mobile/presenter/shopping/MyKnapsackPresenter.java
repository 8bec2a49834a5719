/*
 * Presenter bound to IMyKnapsackView that holds no state and starts no requests of its own.
 */
package com.jaldavia.mobile.presenter.shopping;

import com.jaldavia.mobile.ui.me.shopping.view.IMyKnapsackView;
import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;

public class MyKnapsackPresenter extends AbstractMvpPresenter<IMyKnapsackView> {

    public MyKnapsackPresenter(){
    }

}
