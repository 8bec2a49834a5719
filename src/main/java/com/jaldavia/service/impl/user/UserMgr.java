/*
 * Implements the user-side service calls. Many methods build a parameter map from CommonParamUtil
 * defaults plus the current uid and ticket from IAuthCore, send a GET or POST through the
 * RetrofitManager singleton, and turn the callback into a UserEvent or BellsCommonEvent passed to
 * CoreUtils.send, so callers never get a return value. Five methods instead send an Authorization
 * header map built by createAuthParams. Shared state is the UserProfile, the two cached
 * recommendation lists and the login, task and invite controllers; reset clears it.
 * RecommendCallBack writes recommends and UploadLogHandler calls uploadLogFile.
 */
package com.jaldavia.service.impl.user;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.ServiceInit;
import com.jaldavia.service.api.room.RoomUriProvider;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.user.IUserMgr;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.UserUriProvider;
import com.jaldavia.service.api.user.bean.BosomFriend;
import com.jaldavia.service.api.user.bean.FaceAuthBean;
import com.jaldavia.service.api.user.bean.GloryBean;
import com.jaldavia.service.api.user.bean.HisFriend;
import com.jaldavia.service.api.user.bean.IntimateBean;
import com.jaldavia.service.api.user.bean.IntimateZone;
import com.jaldavia.service.api.user.bean.InviteInfo;
import com.jaldavia.service.api.user.bean.LevelBean;
import com.jaldavia.service.api.user.bean.MeMedalListBean;
import com.jaldavia.service.api.user.bean.OneGiftBean;
import com.jaldavia.service.api.user.bean.RankGiftBean;
import com.jaldavia.service.api.user.bean.SafetyInfo;
import com.jaldavia.service.api.user.invite.IInviteCtrl;
import com.jaldavia.service.api.user.login.ILoginCtrl;
import com.jaldavia.service.api.user.login.UserAccount;
import com.jaldavia.service.api.user.task.ITaskCtrl;
import com.jaldavia.service.impl.ServiceConstant;
import com.jaldavia.service.impl.user.base.InviteCtrl;
import com.jaldavia.service.impl.user.base.LoginCtrl;
import com.jaldavia.service.impl.user.base.TaskCtrl;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.thread.ExecutorCenter;
import com.dalvenix.core.thread.WorkRunnable;
import com.dalvenix.core.util.Config;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.gift.GiftWallBean;
import com.pelridor.xchat_core.home.HomeRoomkt;
import com.pelridor.xchat_core.user.CoreUserEvent;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.RecommendInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every request method returns at once and its outcome arrives later through CoreUtils.send, so a
 * caller pairs each call with a subscription to its success and failure event types.
 */
public class UserMgr implements IUserMgr {

    /**
     * Package-visible so RecommendCallBack and UploadLogHandler pass the same tag to L as this
     * class does.
     */
    static final String TAG = "UserMgr";
    /**
     * Shared with LoginCtrl through the constructor; requestUserInfo and onUpdateInfoSuccess
     * overwrite its user info, and reset returns it to its initial data.
     */
    private UserProfile profile;
    /**
     * Package-visible because RecommendCallBack assigns it on a successful reply; null until then
     * and again after reset, and getRecommendList hands out this same list object.
     */
    List<RecommendInfo> recommends;
    private LoginCtrl loginCtrl;
    private ITaskCtrl taskCtrl;
    private IInviteCtrl inviteCtrl;
    /**
     * Filled only by requestFirstCharge when the server returns a non-empty list, so an empty or
     * failed reply keeps the previous list; reset sets it back to null.
     */
    private List<RecommendInfo> firstChargeRecommends;

    /**
     * Passes the same profile to LoginCtrl, so this class and the login controller share one
     * profile object; the task and invite controllers take no constructor arguments.
     */
    public UserMgr(UserProfile profile) {
        this.profile = profile;
        // Registers this instance with CoreUtils; onUpdateInfoSuccess is the only @Subscribe
        // method in this class.
        CoreUtils.register(this);
        loginCtrl = new LoginCtrl(profile);
        taskCtrl = new TaskCtrl();
        inviteCtrl=new InviteCtrl();
    }

    /**
     * The three controller getters return the instances built in the constructor; these fields are
     * never reassigned, so callers may keep the references.
     */
    @Override
    public ILoginCtrl getLoginCtrl() {
        return loginCtrl;
    }

    @Override
    public ITaskCtrl getTaskCtrl() {
        return taskCtrl;
    }

    @Override
    public IInviteCtrl getInviteCtrl() {
        return inviteCtrl;
    }

    /**
     * Fetches the medal record list under the Authorization header from createAuthParams. Success
     * sends OnGetRecordSuccess with the data; a rejection sends OnGetRecordFail with the server's
     * error message, and a null reply or transport error sends OnGetRecordFail with a fixed
     * try-again text.
     */
    @Override
    public void requestMedalList() {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        // The map from createAuthParams goes in the headers slot, while param holds only the
        // defaults.
        RetrofitManager.getInstance().doGetRequestWithHeaders(UriProvider.getRecord(), createAuthParams(), param, new RetrofitManager.MyCallBack<ServiceResult<MeMedalListBean>>() {

            @Override
            public void onError(Exception e) {
                L.error(TAG, "requestRecord onError: ", e);
                CoreUtils.send(new UserEvent.OnGetRecordFail("请稍后再试"));
            }

            @Override
            public void onResponse(ServiceResult<MeMedalListBean> response) {
                // The ternary guards this line against a null response, since the null check only
                // comes after it.
                L.error(TAG, String.valueOf(response != null ? response.getData() : null));
                if (response != null) {
                    if (response.isSuccess()) {
                        CoreUtils.send(new UserEvent.OnGetRecordSuccess(response.getData()));
                    } else {
                        CoreUtils.send(new UserEvent.OnGetRecordFail(response.getErrorMessage()));
                        L.info(TAG, "requestUserInfo onResponse: getErrorMessage = " + response.getErrorMessage());
                    }
                } else {
                    CoreUtils.send(new UserEvent.OnGetRecordFail("请稍后再试"));
                }

            }
        });
    }


    /**
     * Posts an edit of one medal record. The int arguments become strings by concatenation, for
     * example recordId 12 and type 1 give "12" and "1". Success sends upDateRecordSuccess carrying
     * the server's message text rather than any data; every failure path sends a CommonMessage
     * instead.
     */
    @Override
    public void updateMedal(String content, String labelUrl, int recordId, int type) {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("content", content);
        param.put("labelUrl", labelUrl);
        param.put("recordId", recordId + "");
        param.put("type", type + "");
        RetrofitManager.getInstance().doPostRequestWithHeaders(UriProvider.upDateMedalType(), createAuthParams(), param, new RetrofitManager.MyCallBack<ServiceResult>() {

            @Override
            public void onError(Exception e) {
                L.error(TAG, "requestRankGift onError: ", e);
                CoreUtils.send(new BellsCommonEvent.CommonMessage(e.getMessage()));
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response == null) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("系统繁忙，请稍后再试"));
                    return;
                }
                if (response.isSuccess()) {
                    CoreUtils.send(new UserEvent.upDateRecordSuccess(response.getMessage()));
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                    L.info(TAG, "requestRankGift onResponse: getErrorMessage = " + response.getErrorMessage());
                }
            }
        });


    }

    /**
     * Undoes a login in a fixed order: the login controller logs out, the profile is reset, both
     * cached recommendation lists are emptied and dropped, and a new default UserAccount is handed
     * to DemoCache.
     */
    @Override
    public void reset() {
        if (loginCtrl != null) {
            loginCtrl.logout();
        }
        L.info(TAG, "logout: ");
        if (profile != null) profile.initData();

        // The list is cleared before the field is nulled because getRecommendList returns this
        // very object; a caller still holding it sees it empty rather than the old entries.
        if (recommends != null) {
            recommends.clear();
            recommends = null;
        }
        if (firstChargeRecommends != null) {
            firstChargeRecommends.clear();
            firstChargeRecommends = null;
        }
        // Hands DemoCache a freshly constructed UserAccount, so the account saved after reset is a
        // default one rather than the logged-in one.
        DemoCache.saveUserAccount(new UserAccount());
    }


    /**
     * Loads any user's info: queryUid is the user to look up, while uid and ticket identify the
     * caller. Every failure path sends OnGetInfoFailed, the same event type that requestGlory and
     * requestGiftWallList use for their failures.
     */
    @Override
    public void requestUserInfo(final long userId) {
        L.debug(TAG, "requestUserInfo userId: " + userId);
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("queryUid", String.valueOf(userId));
        param.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        // Credentials travel as request parameters here; this call goes through doGetRequest,
        // without the header map.
        RetrofitManager.getInstance().doGetRequest(UriProvider.getUserInfo(), param, new RetrofitManager.MyCallBack<ServiceResult<UserInfo>>() {

            @Override
            public void onError(Exception e) {
                L.error(TAG, "requestUserInfo onError: ", e);
                CoreUtils.send(new UserEvent.OnGetInfoFailed("请稍后再试"));
            }

            @Override
            public void onResponse(ServiceResult<UserInfo> response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        // The info message always takes the fetched user, whoever it is.
                        profile.getInfoMessage().setUserInfo(response.getData());
                        L.debug(TAG, "onResponse userId: %d, name: %s", userId, response.getData().getNick());
                        L.debug(TAG, "onResponse getUid: %d, currentUid: %d", response.getData().getUid(), CoreManager.getCore(IAuthCore.class).getCurrentUid());
                        // Only the logged-in user's own data reaches profile.setUserInfo, compared
                        // by the uid in the reply rather than the requested one; with current uid
                        // 100, a lookup of 200 updates the info message but leaves the profile's
                        // user info alone.
                        if (CoreManager.getCore(IAuthCore.class).getCurrentUid() == response.getData().getUid()) {
                            profile.setUserInfo(response.getData());
                        }
                        // Sent for every successful reply, own profile or not, so subscribers
                        // check the uid inside the event to know whose info it is.
                        CoreUtils.send(new UserEvent.OnGetUserInfoSuccess(response.getData()));
                    } else {
                        CoreUtils.send(new UserEvent.OnGetInfoFailed(response.getErrorMessage()));
                        L.info(TAG, "requestUserInfo onResponse: getErrorMessage = " + response.getErrorMessage());
                    }
                } else {
                    CoreUtils.send(new UserEvent.OnGetInfoFailed("请稍后再试"));
                }

            }
        });
    }

    /**
     * Fetches the current user's level only. Success sends OnGetUserLevelSuccess; a transport
     * error, a null reply or a rejection sends no event at all, so a waiting screen gets no
     * failure signal.
     */
    @Override
    public void requestUserLevel() {
        L.debug(TAG, "requestUserLevel userId: ");
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        RetrofitManager.getInstance().doGetRequest(UriProvider.getUserLevel(), param, new RetrofitManager.MyCallBack<ServiceResult<LevelBean>>() {

            @Override
            public void onError(Exception e) {
                L.error(TAG, "requestUserInfo onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<LevelBean> response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        CoreUtils.send(new UserEvent.OnGetUserLevelSuccess(response.getData()));

                    } else {
                        L.info(TAG, "requestUserLevel onResponse: getErrorMessage = " + response.getErrorMessage());
                    }
                }
            }
        });
    }

    /**
     * wallId is sent as queryUid and copied into OnGiftWallSuccess so a subscriber can tell which
     * user's wall the reply belongs to. Failures reuse OnGetInfoFailed; a rejection carries
     * getMessage rather than getErrorMessage.
     */
    @Override
    public void requestGlory(long wallId) {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("queryUid", String.valueOf(wallId));
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        RetrofitManager.getInstance().doGetRequest(UriProvider.getGiftGlory(), param, new RetrofitManager.MyCallBack<ServiceResult<GloryBean>>() {

            @Override
            public void onError(Exception e) {
                // A transport error gets the fixed busy text, not the exception's message as in
                // updateMedal.
                CoreUtils.send(new UserEvent.OnGetInfoFailed("系统繁忙，请稍后再试"));
            }

            @Override
            public void onResponse(ServiceResult<GloryBean> response) {
                if (response == null) {
                    CoreUtils.send(new UserEvent.OnGetInfoFailed("系统繁忙，请稍后再试"));
                    return;
                }
                if (response.isSuccess()) {
                    CoreUtils.send(new UserEvent.OnGiftWallSuccess(response.getData(), wallId));
                } else {
                    CoreUtils.send(new UserEvent.OnGetInfoFailed(response.getMessage()));
                }
            }
        });

    }

    /**
     * Fetches the gift wall list for uid. Success sends OnGiftWallListSuccess with the list;
     * failures share OnGetInfoFailed with requestUserInfo and requestGlory, so a subscriber to
     * that event receives their failures too.
     */
    @Override
    public void requestGiftWallList(long uid) {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        // orderType is the same fixed value on each call; only queryUid changes the request
        // between users.
        param.put("orderType", "2");
        param.put("queryUid", String.valueOf(uid));
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        RetrofitManager.getInstance().doGetRequest(UriProvider.getGiftWallList(), param, new RetrofitManager.MyCallBack<ServiceResult<List<GiftWallBean>>>() {

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new UserEvent.OnGetInfoFailed("系统繁忙，请稍后再试"));
            }

            @Override
            public void onResponse(ServiceResult<List<GiftWallBean>> response) {
                if (response == null) {
                    CoreUtils.send(new UserEvent.OnGetInfoFailed("系统繁忙，请稍后再试"));
                    return;
                }
                if (response.isSuccess()) {
                    CoreUtils.send(new UserEvent.OnGiftWallListSuccess(response.getData()));
                } else {
                    CoreUtils.send(new UserEvent.OnGetInfoFailed(response.getMessage()));
                }
            }
        });
    }

    /**
     * Fetches the full gift ranking. Only uid is added to the defaults, with no ticket or header.
     * Failures send OnGetRankGiftFailed, whose text comes from getMessage for a rejection.
     */
    @Override
    public void requestAllGiftRank() {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        RetrofitManager.getInstance().doGetRequest(UriProvider.getAllRankGift(), param, new RetrofitManager.MyCallBack<ServiceResult<List<RankGiftBean>>>() {

            @Override
            public void onError(Exception e) {
                L.error(TAG, "requestRankGift onError: ", e);
                CoreUtils.send(new UserEvent.OnGetRankGiftFailed("系统繁忙，请稍后再试"));
            }

            @Override
            public void onResponse(ServiceResult<List<RankGiftBean>> response) {
                if (response == null) {
                    CoreUtils.send(new UserEvent.OnGetRankGiftFailed("系统繁忙，请稍后再试"));
                    return;
                }
                if (response.isSuccess()) {
                    CoreUtils.send(new UserEvent.OnGetRankGiftSuccess(response.getData()));
                } else {
                    CoreUtils.send(new UserEvent.OnGetRankGiftFailed(response.getMessage()));
                    L.info(TAG, "requestRankGift onResponse: getErrorMessage = " + response.getErrorMessage());
                }
            }
        });

    }

    /**
     * Fetches the ranking for one gift. Success has its own event, OnGetOneGiftSuccess, but
     * failures send the same OnGetRankGiftFailed as requestAllGiftRank, so that event alone does
     * not say which of the two requests failed.
     */
    @Override
    public void requestOneGiftRank(int giftId) {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        param.put("giftId", String.valueOf(giftId));

        RetrofitManager.getInstance().doGetRequest(UriProvider.getoneRankGift(), param, new RetrofitManager.MyCallBack<ServiceResult<OneGiftBean>>() {

            @Override
            public void onError(Exception e) {
                L.error(TAG, "requestRankGift onError: ", e);
                CoreUtils.send(new UserEvent.OnGetRankGiftFailed("系统繁忙，请稍后再试"));
            }

            @Override
            public void onResponse(ServiceResult<OneGiftBean> response) {
                if (response == null) {
                    CoreUtils.send(new UserEvent.OnGetRankGiftFailed("系统繁忙，请稍后再试"));
                    return;
                }
                if (response.isSuccess()) {
                    CoreUtils.send(new UserEvent.OnGetOneGiftSuccess(response.getData()));
                } else {
                    CoreUtils.send(new UserEvent.OnGetRankGiftFailed(response.getMessage()));
                    L.info(TAG, "requestRankGift onResponse: getErrorMessage = " + response.getErrorMessage());
                }
            }
        });


    }

    @Override
    public void loadRecommend() {
        ExecutorCenter.getInstance().execute(new WorkRunnable() {
            @Override
            public void run() {
            }

            @Override
            @NonNull
            public String getTag() {
                return "commitLog";
            }

        });
    }

    /**
     * Checks an SMS code for a phone. Success sends OnCheckSmsCodeSuccess, which carries no data;
     * errors, null replies and rejections each send a CommonMessage, with the exception text, a
     * fixed busy text or the server's error message.
     */
    @Override
    public void checkSmsCode(String phone, String code) {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("phone", phone);
        param.put("code", code);
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        RetrofitManager.getInstance().doGetRequest(UriProvider.verificationCode(), param, new RetrofitManager.MyCallBack<ServiceResult>() {

            @Override
            public void onError(Exception e) {
                L.error(TAG, "requestRankGift onError: ", e);
                CoreUtils.send(new BellsCommonEvent.CommonMessage(e.getMessage()));
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response == null) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("系统繁忙，请稍后再试"));
                    return;
                }
                if (response.isSuccess()) {
                    CoreUtils.send(new UserEvent.OnCheckSmsCodeSuccess());
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                    L.info(TAG, "requestRankGift onResponse: getErrorMessage = " + response.getErrorMessage());
                }
            }
        });
    }

    /**
     * Asks for the caller's own security level, since queryUid is set to the current uid as well.
     * Only a successful reply produces an event, OnRequestSafetySuccess.
     */
    @Override
    public void requestSafetyLevel() {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        param.put("queryUid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        RetrofitManager.getInstance().doGetRequest(UriProvider.requestSecurity(), param, new RetrofitManager.MyCallBack<ServiceResult<SafetyInfo>>() {

            @Override
            public void onError(Exception e) {
                L.error(TAG, "requestRankGift onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<SafetyInfo> response) {
                if (response == null) {
                    L.error(TAG, "requestSafetyLevel onResponse is null.");
                    return;
                }

                if (response.isSuccess()) {

                    CoreUtils.send(new UserEvent.OnRequestSafetySuccess(response.getData()));
                } else {
                    L.info(TAG, "requestRankGift onResponse: getErrorMessage = " + response.getErrorMessage());
                }
            }
        });
    }

    /**
     * Package-private because UploadLogHandler calls it with the URL of an uploaded file. The URL
     * is posted as url with the caller's credentials; the reply sends no event and only its
     * isSuccess value is read.
     */
    void uploadLogFile(String filePath) {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("url", filePath);
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        RetrofitManager.getInstance().doPostRequest(UriProvider.clientLog(), param, new RetrofitManager.MyCallBack<ServiceResult>() {

            @Override
            public void onError(Exception e) {
                L.error(TAG, "uploadLogFile onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response == null) {
                    L.info(TAG, "uploadLogFile response is null.");
                    return;
                }
                L.info(TAG, "uploadLogFile response: " + response.isSuccess());
            }
        });
    }

    /**
     * Runs on the main thread per ThreadMode.MAIN and copies the updated user info into the
     * profile, keeping it current when the info is changed elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateInfoSuccess(CoreUserEvent.OnUpdateInfoSuccess event) {
        if (profile != null)
            profile.setUserInfo(event.getUserInfo());
    }


    /**
     * Fetches the first-charge offer list. Only a successful reply with a non-empty list caches it
     * for getRecommendInfoList, sets firstCharge to true in the bells Config and sends
     * OnFirstChargeSuccess; an empty list, a rejection or an error leaves cache and flag as they
     * were.
     */
    @Override
    public void requestFirstCharge() {
        L.info(TAG, "requestFirstCharge: ");
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        RetrofitManager.getInstance().doGetRequest(UriProvider.getFirstChargeSpree(), param, new RetrofitManager.MyCallBack<ServiceResult<List<RecommendInfo>>>() {

            @Override
            public void onError(Exception e) {
                L.error(TAG, "requestFirstCharge onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<List<RecommendInfo>> response) {
                if (response == null) {
                    L.info(TAG, "requestFirstCharge response is null.");
                    return;
                }
                // For a successful reply with an empty list, size() is 0, so nothing is cached or
                // sent; the null check comes first so size() is never called on null.
                if (response.isSuccess() && response.getData() != null && response.getData().size() > 0) {
                    // The reply's list object is stored as is and later handed out by
                    // getRecommendInfoList.
                    firstChargeRecommends = response.getData();
                    // The flag is set before the event goes out, so a subscriber reading it on
                    // OnFirstChargeSuccess finds it already true.
                    Config.getInstance(ServiceInit.context, "bells").commitBoolean("firstCharge", true);
                    CoreUtils.send(new UserEvent.OnFirstChargeSuccess());
                }
                L.info(TAG, "requestFirstCharge response: " + response.isSuccess());
            }
        });
    }

    /**
     * Fetches the invite list. The flag b is passed through unchanged into OnInviteSuccess; only a
     * successful non-empty reply sends that event, and nothing is sent otherwise.
     */
    @Override
    public void queryInviteList(boolean b) {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        RetrofitManager.getInstance().doGetRequest(UriProvider.getV2Recommended(), param, new RetrofitManager.MyCallBack<ServiceResult<List<InviteInfo>>>() {

            @Override
            public void onError(Exception e) {
                L.error(TAG, "requestFirstCharge onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<List<InviteInfo>> response) {
                if (response == null) {
                    L.info(TAG, "requestFirstCharge response is null.");
                    return;
                }
                if (response.isSuccess() && response.getData() != null && response.getData().size() > 0) {
                    CoreUtils.send(new UserEvent.OnInviteSuccess(response.getData(), b));
                }
                L.info(TAG, "requestFirstCharge response: " + response.isSuccess());
            }
        });
    }

    /**
     * Both getters return the field itself, not a copy, and return null before the first
     * successful load or after reset.
     */
    @Override
    public List<RecommendInfo> getRecommendList() {
        return recommends;
    }

    @Override
    public List<RecommendInfo> getRecommendInfoList() {
        return firstChargeRecommends;
    }

    /**
     * Stores the flag under giftReceived in the same bells Config that requestFirstCharge writes
     * to, using putBoolean where that method uses commitBoolean.
     */
    @Override
    public void setGiftReceived(boolean received) {
        Config.getInstance(ServiceInit.context, "bells").putBoolean("giftReceived", received);
    }

    /**
     * Opens a room for the given uid, which is sent as passed rather than read from IAuthCore.
     * roomPwd is always empty and backPic is always present, as an empty string when none is
     * given.
     */
    @Override
    public void createRoom(long uid, int type, int tagId, String roomTag, String title, String username, String backPic) {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("uid", String.valueOf(uid));
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        param.put("type", String.valueOf(type));
        param.put("tagId", String.valueOf(tagId));
        param.put("roomTag", roomTag);
        param.put("roomPwd", "");
        // A missing title falls back to the cached nick plus the suffix 的房间, so nick X gives X的房间;
        // if no cached info exists for uid, the title parameter is left out entirely.
        if (!TextUtils.isEmpty(title)) {
            param.put("title", title);
        } else {
            UserInfo cacheLoginUserInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(uid);
            if (cacheLoginUserInfo != null) {
                param.put("title", cacheLoginUserInfo.getNick() + "的房间");
            }
        }

        if (!TextUtils.isEmpty(backPic)) {
            param.put("backPic", backPic);
        } else {
            param.put("backPic", "");
        }

        // The reply is parsed as RoomInfo, but only its uid is used.
        RetrofitManager.getInstance().doPostRequest(UriProvider.openRoom(), param, new RetrofitManager.MyCallBack<ServiceResult<RoomInfo>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "createRoom onError: " + e.getMessage());
                CoreUtils.send(new UserEvent.OnRoomCreateFailed(-1, "网络异常，请稍后"));
            }

            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {
                if (response == null) {
                    CoreUtils.send(new UserEvent.OnRoomCreateFailed(-1, "网络异常，请稍后"));
                    return;
                }
                // Only a successful reply with data counts as created, and the event carries
                // RoomInfo's uid. Locally detected failures (transport error, null reply or
                // missing data) use code -1, while a rejection forwards the server's own code and
                // message.
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        CoreUtils.send(new UserEvent.OnRoomCreateSuccess((response.getData()).getUid()));
                    } else {
                        CoreUtils.send(new UserEvent.OnRoomCreateFailed(-1, "服务器正在维护，请稍后"));
                    }
                } else {
                    CoreUtils.send(new UserEvent.OnRoomCreateFailed(response.getCode(), response.getMessage()));
                }
            }
        });
    }

    /**
     * Searches with keyword k under the Authorization header and returns HomeRoomkt items in
     * OnUserSearchSuccess. A null or empty keyword returns at once with no request and no event.
     */
    @Override
    public void searchUser(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("k", keyword);

        RetrofitManager.getInstance().doPostRequestWithHeaders(UriProvider.roomSearch(), createAuthParams(), params, new RetrofitManager.MyCallBack<ServiceResult<List<HomeRoomkt>>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, e.getMessage());
                CoreUtils.send(new UserEvent.OnUserSearchFailed("网络异常，请稍后"));
            }

            @Override
            public void onResponse(ServiceResult<List<HomeRoomkt>> response) {
                if (response == null) {
                    CoreUtils.send(new UserEvent.OnUserSearchFailed("网络异常，请稍后"));
                    return;
                }
                if (response.isSuccess()) {
                    CoreUtils.send(new UserEvent.OnUserSearchSuccess(response.getData()));
                } else {
                    CoreUtils.send(new UserEvent.OnUserSearchFailed(response.getMessage()));
                }
            }
        });
    }


    /**
     * Posts phone and SMS code to confirm the bound phone. Success sends OnCheckSmsSuccess and
     * changes no local state; all failures become CommonMessage events.
     */
    @Override
    public void verifyBoundPhone(String phone, String smsCode) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("phone", phone);
        params.put("smsCode", smsCode);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doPostRequest(UriProvider.modifyBinderPhone(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, e.getMessage());
                CoreUtils.send(new BellsCommonEvent.CommonMessage("网络异常，请稍后"));
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response == null) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("网络异常，请稍后"));
                    return;
                }
                if (response.isSuccess()) {
                    CoreUtils.send(new UserEvent.OnCheckSmsSuccess());
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getMessage()));
                }
            }
        });
    }

    @Override
    public void bindPhone(String phone, String smsCode) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("phone", phone);
        params.put("smsCode", smsCode);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        // Same parameters as verifyBoundPhone but a different endpoint, and the success event is
        // OnBindPhoneSuccess.
        RetrofitManager.getInstance().doPostRequest(UriProvider.modifyBinderNewPhone(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, e.getMessage());
                CoreUtils.send(new BellsCommonEvent.CommonMessage("网络异常，请稍后"));
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response == null) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("网络异常，请稍后"));
                    return;
                }
                if (response.isSuccess()) {
                    // The phone is stored in the profile held by the IUserService core before the
                    // event is sent, so subscribers to OnBindPhoneSuccess already see the new
                    // number there.
                    CoreManager.getCore(IUserService.class).getProfile().getUserInfo().setPhone(phone);
                    CoreUtils.send(new UserEvent.OnBindPhoneSuccess());
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getMessage()));
                }
            }
        });
    }

    /**
     * Buys an extra intimate slot for the caller. There is no purchase success event: success
     * triggers requestBosomFriendUsers for the current uid, so the result arrives as
     * OnGetBosomFriend.
     */
    @Override
    public void buyIntimateExpandCard() {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        RetrofitManager.getInstance().doPostRequest(UriProvider.buyBosomFriendPosition(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, e.getMessage());
                CoreUtils.send(new BellsCommonEvent.CommonMessage("网络异常，请稍后"));
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response == null) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("网络异常，请稍后"));
                    return;
                }
                if (response.isSuccess()) {
                    // Reuses the friend-list request as the refresh, so the buyer sees the new
                    // slot through the same event as any list load.
                    requestBosomFriendUsers(CoreManager.getCore(IAuthCore.class).getCurrentUid());
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getMessage()));
                }
            }
        });
    }

    /**
     * Gives a slot to uid, sent as giveUid. On success the refresh is for uid, the receiver, not
     * the caller, so OnGetBosomFriend arrives tagged with that uid.
     */
    @Override
    public void giftIntimateExpandCard(long uid) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("giveUid", String.valueOf(uid));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doPostRequest(UriProvider.giveBosomFriendPosition(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, e.getMessage());
                CoreUtils.send(new BellsCommonEvent.CommonMessage("网络异常，请稍后"));
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response == null) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("网络异常，请稍后"));
                    return;
                }
                if (response.isSuccess()) {
                    requestBosomFriendUsers(uid);
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getMessage()));
                }

            }
        });

    }

    /**
     * observeUid names whose intimate friends to fetch, and uid is copied into OnGetBosomFriend so
     * subscribers can match the data to a user. A transport error or null reply sends no event.
     */
    @Override
    public void requestBosomFriendUsers(long uid) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("observeUid", String.valueOf(uid));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doPostRequest(UriProvider.getBosomFriendUsers(), params, new RetrofitManager.MyCallBack<ServiceResult<IntimateBean>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<IntimateBean> response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        CoreUtils.send(new UserEvent.OnGetBosomFriend(response.getData(), uid));
                    } else {
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Fetches the caller's own intimate friend list; success sends OnGetMyBosomFriend, a rejection
     * sends a CommonMessage, and a null reply or error sends nothing.
     */
    @Override
    public void requestMyBosomFriend() {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        RetrofitManager.getInstance().doPostRequest(UriProvider.myBosomFriendUsers(), params, new RetrofitManager.MyCallBack<ServiceResult<List<BosomFriend>>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<BosomFriend>> response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        CoreUtils.send(new UserEvent.OnGetMyBosomFriend(response.getData()));
                    } else {
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Same shape as requestMyBosomFriend on a different endpoint, delivering OnGetHisBosomFriend
     * with HisFriend entries.
     */
    @Override
    public void requestHisBosomFriends() {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        RetrofitManager.getInstance().doPostRequest(UriProvider.onceBosomFriendUsers(), params, new RetrofitManager.MyCallBack<ServiceResult<List<HisFriend>>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<HisFriend>> response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        CoreUtils.send(new UserEvent.OnGetHisBosomFriend(response.getData()));
                    } else {
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Fetches details for the pair of the caller and uid, sent as bosomFriendUid; success sends
     * OnGetZoneFriend, and a null reply or transport error sends nothing.
     */
    @Override
    public void requestIntimateZone(long uid) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("bosomFriendUid", String.valueOf(uid));


        RetrofitManager.getInstance().doPostRequest(UriProvider.bosomFriendUsersDetail(), params, new RetrofitManager.MyCallBack<ServiceResult<IntimateZone>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<IntimateZone> response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        CoreUtils.send(new UserEvent.OnGetZoneFriend(response.getData()));
                    } else {
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Ends the relation with uid, sent as relieveUid. On success OnRelieveBosomFriend is sent
     * first, then both friend lists are requested again, and their fresh data arrives later in
     * their own events. A null reply sends nothing.
     */
    @Override
    public void relieveBosomFriend(long uid) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("relieveUid", String.valueOf(uid));
        RetrofitManager.getInstance().doPostRequest(UriProvider.relieveBosomFriend(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, e.getMessage());
                CoreUtils.send(new BellsCommonEvent.CommonMessage("解除失败，请稍后再试"));
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        CoreUtils.send(new UserEvent.OnRelieveBosomFriend());
                        requestMyBosomFriend();
                        requestHisBosomFriends();
                    } else {
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Requests an SMS code for phone by GET. Success sends OnGetSmsSuccess; errors and null
     * replies send the same fixed data-error text, and a rejection sends the server's message.
     */
    @Override
    public void requestSmsCode(String phone) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("phone", phone);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        RetrofitManager.getInstance().doGetRequest(UriProvider.getSendSms(), params, new RetrofitManager.MyCallBack<ServiceResult>() {

            @Override
            public void onError(Exception e) {
                L.error(TAG, e.getMessage());
                CoreUtils.send(new BellsCommonEvent.CommonMessage("数据异常，请稍后再试"));

            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response == null) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("数据异常，请稍后再试"));
                    return;
                }
                if (response.isSuccess()) {
                    CoreUtils.send(new UserEvent.OnGetSmsSuccess());
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getMessage()));

                }
            }
        });
    }

    /**
     * filePath holds the image bytes; they are Base64-encoded with DEFAULT flags, which on Android
     * wrap lines, then turned into a String with the platform charset and sent as imageUrl under
     * the Authorization header.
     */
    @Override
    public void submitFaceAuth(String fullName, String identificationNumber, byte[] filePath) {
        L.info(TAG, "authentication: ");
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("fullName", fullName);
        params.put("identificationNumber", identificationNumber);
        params.put("imageUrl", StringUtils.newString(Base64.encode(filePath, Base64.DEFAULT), Charset.defaultCharset()));
        RetrofitManager.getInstance().doPostRequestWithHeaders(UserUriProvider.getVerifyCertificationUrl(), createAuthParams(), params, new RetrofitManager.MyCallBack<ServiceResult<FaceAuthBean>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, e.getMessage());
                CoreUtils.send(new UserEvent.OnFaceAuthResult(false));
            }

            @Override
            public void onResponse(ServiceResult<FaceAuthBean> response) {
                if (response == null) {
                    CoreUtils.send(new UserEvent.OnFaceAuthResult(false));
                    return;
                }
                L.debug(TAG, "onResponse: %d", response.getCode());
                // OnFaceAuthResult is true only when the reply is successful, has data and that
                // data's isHasVerify is true; every other path, including transport errors, sends
                // false.
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        CoreUtils.send(new UserEvent.OnFaceAuthResult(response.getData().isHasVerify()));
                    } else {
                        CoreUtils.send(new UserEvent.OnFaceAuthResult(false));
                    }
                } else {
                    CoreUtils.send(new UserEvent.OnFaceAuthResult(false));
                }
            }
        });
    }

    /**
     * Asks which room uid is in, sending uid under the Authorization header. Success sends
     * OnQueryInRoomSuccess with the Long from the reply as is; failures send a CommonMessage.
     */
    @Override
    public void findUser(long uid) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", "" + uid);
        RetrofitManager.getInstance().doGetRequestWithHeaders(RoomUriProvider.getImRoomUrl(), createAuthParams(), params, new RetrofitManager.MyCallBack<ServiceResult<Long>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, e.getMessage());
                CoreUtils.send(new BellsCommonEvent.CommonMessage("网络异常，请稍后再试"));
            }

            @Override
            public void onResponse(ServiceResult<Long> response) {
                if (response == null) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("网络异常，请稍后再试"));
                    return;
                }
                L.debug(TAG, "onResponse: %d", response.getCode());
                if (response.isSuccess()) {
                    CoreUtils.send(new UserEvent.OnQueryInRoomSuccess(response.getData()));
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                }
            }
        });
    }

    /**
     * Builds the header map for the five methods that call the WithHeaders request variants. The
     * account is read from the IUserService profile on each call, so a changed token is used at
     * once. Authorization is the token head, a space and the token: head H and token T give "H T",
     * and a null part becomes the text null through string concatenation.
     */
    private Map<String, String> createAuthParams() {
        Map<String, String> params = CommonParamUtil.getDefaultParamWithContext(ServiceConstant.getContext());
        UserAccount account = CoreManager.getCore(IUserService.class).getProfile().getAccount();
        params.put("Authorization", account.getTokenHead() + " " + account.getToken());
        return params;
    }
}
