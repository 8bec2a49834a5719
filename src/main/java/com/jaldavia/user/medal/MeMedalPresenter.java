/*
 * Sends medal requests to the user and home service managers and relays their results to the medal
 * view. The results arrive asynchronously as event bus events on the main thread. Requests return
 * nothing directly; each outcome comes back through one of the subscriber methods below, mapped
 * one to one onto a view callback.
 */
package com.jaldavia.user.medal;

import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_core.auth.OldLoginEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeMedalPresenter extends BasePresenter<IMeMedalView> {

    public void requestMedalList() {
        CoreManager.getCore(IUserService.class).getMgr().requestMedalList();
    }

    /**
     * The arguments go unchanged to the user manager's updateMedal, and success comes back through
     * upDateRecordSuccess.
     */
    public void upDateMedalList(String content, String labelUrl, int recordId, int type) {
        CoreManager.getCore(IUserService.class).getMgr().updateMedal(content, labelUrl, recordId, type);
    }

    public void setMedalHomeType(boolean isBadge) {
        CoreManager.getCore(IHomeService.class).getHomeMgr().setMedalWear(isBadge);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRecordSuccess(UserEvent.OnGetRecordSuccess event) {
        getView().showMedalList(event.getMedalList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRecordFail(UserEvent.OnGetRecordFail event) {
        getView().showRecordError(event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateRecordSuccess(UserEvent.upDateRecordSuccess event) {
        getView().showUpdateSuccess(event.getMessage());
    }

    /**
     * Upload results reuse login event types: success passes the uploaded URL, and a common
     * failure passes its error message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upLoadSuccess(OldLoginEvent.OnUploadSuccess event) {
        getView().showUploadSuccess(event.getUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upLoadFail(OldLoginEvent.OnLoginCommonFailed event) {
        getView().showUploadError(event.getErrorMsg());
    }
}
