/*
 * Issues invite-related HTTP requests: each public method posts one call through RetrofitManager,
 * with auth headers from buildCommonParams and a body based on CommonParamUtil's default params.
 * Results come back as ServiceResult and are turned into a UserEvent or a CommonMessage through
 * sendMessage. A successful receiveInviteGift starts queryInviteGifts, so callers learn of the new
 * gift list from OnGetInviteGiftSuccess. The count and user-list queries only log network errors
 * and send nothing for unsuccessful results. Invites and gift receipts report both network errors
 * and server error messages, and the gift-list query reports only server error messages.
 */
package com.jaldavia.service.impl.user.base;

import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.user.IUserBaseCtrl;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.UserUriProvider;
import com.jaldavia.service.api.user.bean.invite.InviteCountBean;
import com.jaldavia.service.api.user.bean.invite.InviteGift;
import com.jaldavia.service.api.user.bean.invite.InviteUser;
import com.jaldavia.service.api.user.invite.IInviteCtrl;
import com.jaldavia.service.api.user.login.UserAccount;
import com.jaldavia.service.impl.ServiceConstant;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.List;
import java.util.Map;

public class InviteCtrl implements IInviteCtrl {

    @Override
    public void queryInviteCount() {
        // The body is just the default params, with no query-specific fields.
        RetrofitManager.getInstance()
                .doRequest(
                        UserUriProvider.getInviteUsersPurseUrl(),
                        buildCommonParams(),
                        CommonParamUtil.getDefaultParam(),
                        new RetrofitManager.MyCallBack() {
                            @Override
                            public void onResponse(Object data) {
                                // The cast is unchecked; the callback assumes the response was
                                // parsed into a ServiceResult holding an InviteCountBean.
                                handleResult((ServiceResult<InviteCountBean>) data);
                            }

                            @Override
                            public void onError(Exception error) {
                                L.info(IUserBaseCtrl.TAG, "onError: ", error);
                            }

                            public void handleResult(ServiceResult<InviteCountBean> result) {
                                // An unsuccessful result produces no event, so listeners simply
                                // never hear back.
                                if (result.isSuccess()) {
                                    sendMessage(new UserEvent.OnGetInviteCountSuccess(result.getData()));
                                }
                            }
                        });
    }

    @Override
    public void sendInvite(String inviteCode) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("inviteCode", inviteCode);
        RetrofitManager.getInstance()
                .doRequest(
                        UserUriProvider.getWriteInvitationUrl(),
                        buildCommonParams(),
                        params,
                        new RetrofitManager.MyCallBack() {
                            @Override
                            public void onResponse(Object data) {
                                handleResult((ServiceResult) data);
                            }

                            @Override
                            public void onError(Exception error) {
                                L.info(IUserBaseCtrl.TAG, "onError: ", error);
                                // A network failure shows the fixed message "system busy, please
                                // try again later" instead of a server message.
                                sendMessage(
                                        new BellsCommonEvent.CommonMessage("系统繁忙，请稍后再试"));
                            }

                            public void handleResult(ServiceResult result) {
                                if (result.isSuccess()) {
                                    // The success event carries the code that was sent, not data
                                    // returned by the server.
                                    sendMessage(new UserEvent.OnSetInviteCodeSuccess(inviteCode));
                                } else {
                                    sendMessage(
                                            new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                                }
                            }
                        });
    }

    @Override
    public void queryInviteGifts() {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        RetrofitManager.getInstance()
                .doRequest(
                        UserUriProvider.getInvitePackagesUrl(),
                        buildCommonParams(),
                        params,
                        new RetrofitManager.MyCallBack() {
                            @Override
                            public void onResponse(Object data) {
                                handleResult((ServiceResult<List<InviteGift>>) data);
                            }

                            @Override
                            public void onError(Exception error) {
                                // Network errors are only logged here, unlike in sendInvite and
                                // receiveInviteGift.
                                L.info(IUserBaseCtrl.TAG, "onError: ", error);
                            }

                            public void handleResult(ServiceResult<List<InviteGift>> result) {
                                if (result.isSuccess()) {
                                    sendMessage(new UserEvent.OnGetInviteGiftSuccess(result.getData()));
                                } else {
                                    sendMessage(
                                            new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                                }
                            }
                        });
    }

    @Override
    public void receiveInviteGift(String packageId) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("packageId", packageId);
        RetrofitManager.getInstance()
                .doRequest(
                        UserUriProvider.getReceivePackageUrl(),
                        buildCommonParams(),
                        params,
                        new RetrofitManager.MyCallBack() {
                            @Override
                            public void onResponse(Object data) {
                                handleResult((ServiceResult) data);
                            }

                            @Override
                            public void onError(Exception error) {
                                L.info(IUserBaseCtrl.TAG, "onError: ", error);
                                sendMessage(
                                        new BellsCommonEvent.CommonMessage("系统繁忙，请稍后再试"));
                            }

                            public void handleResult(ServiceResult result) {
                                if (result.isSuccess()) {
                                    // Instead of sending a receive event, a successful receipt
                                    // starts a second request that reloads the gift list.
                                    queryInviteGifts();
                                } else {
                                    sendMessage(
                                            new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                                }
                            }
                        });
    }

    @Override
    public void queryInviteUsers(int pageNum, int pageSize) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        // The numbers are sent as decimal strings, for example pageNum 2 becomes "2", and they are
        // not range-checked before sending.
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        RetrofitManager.getInstance()
                .doRequest(
                        UserUriProvider.getInviteUsersUrl(),
                        buildCommonParams(),
                        params,
                        new RetrofitManager.MyCallBack() {
                            @Override
                            public void onResponse(Object data) {
                                handleResult((ServiceResult<List<InviteUser>>) data);
                            }

                            @Override
                            public void onError(Exception error) {
                                L.info(IUserBaseCtrl.TAG, "onError: ", error);
                            }

                            public void handleResult(ServiceResult<List<InviteUser>> result) {
                                if (result.isSuccess()) {
                                    // Unsuccessful results are dropped here without any message.
                                    sendMessage(new UserEvent.OnGetInviteUserSuccess(result.getData()));
                                }
                            }
                        });
    }

    /**
     * Default headers plus an Authorization value of the form "<tokenHead> <token>": head "Bearer"
     * with token "abc" gives "Bearer abc", and a null part is concatenated as the text "null".
     */
    private Map<String, String> buildCommonParams() {
        Map<String, String> params = CommonParamUtil.getDefaultHeaders(ServiceConstant.getContext());
        // The account is read on every request, so a token swapped after login is picked up by the
        // next call.
        UserAccount account =
                CoreManager.getCore(IUserService.class)
                        .getProfile()
                        .getAccount();
        params.put("Authorization", account.getTokenHead() + " " + account.getToken());
        return params;
    }
}
