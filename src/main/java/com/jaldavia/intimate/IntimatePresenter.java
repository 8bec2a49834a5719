package com.jaldavia.intimate;

import com.jaldavia.core.service.SC;
import com.jaldavia.intimate.api.IIntimateModuleSvr;
import com.jaldavia.ui.mvp.BasePresenter;

/**
 * Forwards dialog choices to the module service: reject posts through rejectApply, agree
 * through agreeApply.
 */
public class IntimatePresenter extends BasePresenter<IIntimateView> {
    public void reject(long uid) {
        IIntimateModuleSvr service = SC.get(IIntimateModuleSvr.class);
        service.rejectApply(uid);
    }

    public void agree(long uid, boolean isIm) {
        IIntimateModuleSvr service = SC.get(IIntimateModuleSvr.class);
        service.agreeApply(uid, isIm);
    }
}
