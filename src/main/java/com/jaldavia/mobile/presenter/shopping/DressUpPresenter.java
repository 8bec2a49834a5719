/*
 * Supplies the shop view's tab list by asking the model created along with the presenter; the null
 * return is reached only if that field is null.
 */
package com.jaldavia.mobile.presenter.shopping;

import com.jaldavia.mobile.model.shopping.DressUpModel;
import com.jaldavia.mobile.ui.me.shopping.view.IShopView;
import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.List;

/**
 * <p>  装扮主持人 </p>
 *
 */
public class DressUpPresenter extends AbstractMvpPresenter<IShopView> {

    private DressUpModel dressUpModel = new DressUpModel();

    public List<TabInfo> getTabInfos() {
        if (dressUpModel != null) {
            return dressUpModel.getTabInfos();
        }
        return null;
    }
}
