/*
 * Keeps a uid-to-UserInfo cache. It is filled from getUserInfo answers, from update answers and
 * from the user service's UserEvent.OnGetUserInfoSuccess, and it is emptied on logout. The cache
 * getters return what is there at once. When the entry is missing or a refresh is asked, they
 * start requestUserInfo, whose answer arrives later through IUserClient. A set of uids with a
 * fetch under way keeps repeated lookups from starting duplicate requests: each request adds its
 * uid and both callbacks remove it. onStart registers the object on the event bus, which the two
 * @Subscribe methods need.
 */
package com.pelridor.xchat_core.user;

import android.text.TextUtils;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.jaldavia.service.api.user.UserEvent;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.auth.OldLoginEvent;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches every user info the server sends (also the ones the user service fetches), by uid.
 */
public class UserCoreImpl extends AbstractBaseCore implements IUserCore {

    private static final String TAG = "UserCoreImpl";

    /**
     * A concurrent map, so puts from callbacks and event handlers and gets from callers need no
     * extra locking.
     */
    private final Map<Long, UserInfo> cache = new ConcurrentHashMap<>();
    /**
     * A plain HashSet, so every access goes through synchronized (requesting).
     */
    private final Set<Long> requesting = new HashSet<>();

    @Override
    protected void onStart() {
        CoreUtils.register(this);
    }

    @Override
    public UserInfo getCacheLoginUserInfo() {
        long uid = currentUid();
        // With no signed-in user (uid 0, which is also what a missing auth core gives) the answer
        // is null and no lookup is made.
        return uid > 0 ? cache.get(uid) : null;
    }

    @Override
    public UserInfo getCacheUserInfoByUid(long uid) {
        return getCacheUserInfoByUid(uid, false);
    }

    @Override
    public UserInfo getCacheUserInfoByUid(long uid, boolean refresh) {
        // A uid of 0 or below is only looked up, never fetched. With refresh true and an entry
        // present, the old entry is returned now and the new one arrives later through the cache
        // and IUserClient.
        UserInfo info = cache.get(uid);
        if (uid > 0 && (info == null || refresh)) {
            // A fetch already under way for uid is not started twice.
            boolean start;
            synchronized (requesting) {
                start = !requesting.contains(uid);
            }
            if (start) {
                requestUserInfo(uid);
            }
        }
        return info;
    }

    @Override
    public void requestUserInfo(final long uid) {
        // The uid is marked before the request goes out, so lookups made in the meantime do not
        // start another fetch.
        synchronized (requesting) {
            requesting.add(uid);
        }
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("queryUid", String.valueOf(uid));
        params.put("uid", String.valueOf(currentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doGetRequest(UriProvider.getUserInfo(), params, new RetrofitManager.MyCallBack<ServiceResult<UserInfo>>() {
            @Override
            public void onError(Exception e) {
                // done runs first in both callbacks, so the uid can be fetched again whatever the
                // outcome.
                done(uid);
                L.error(TAG, "requestUserInfo onError: ", e);
                notifyClients(IUserClient.class, "onRequestUserInfoError", "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(ServiceResult<UserInfo> response) {
                done(uid);
                if (response != null && response.isSuccess() && response.getData() != null) {
                    UserInfo info = response.getData();
                    put(info);
                    notifyClients(IUserClient.class, "onRequestUserInfo", info);
                    // Only the signed-in user's own info also triggers onCurrentUserInfoUpdate and
                    // the OnUpdateInfoSuccess event.
                    if (info.getUid() == currentUid()) {
                        notifyClients(IUserClient.class, "onCurrentUserInfoUpdate", info);
                        CoreUtils.send(new CoreUserEvent.OnUpdateInfoSuccess(info));
                    }
                } else {
                    String message = response == null ? "系统繁忙，请稍后再试" : response.getErrorMessage();
                    L.info(TAG, "requestUserInfo %d failed: %s", uid, message);
                    notifyClients(IUserClient.class, "onRequestUserInfoError", message);
                }
            }
        });
    }

    @Override
    public void requestUpdateUserInfo(UserInfo userInfo) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        // A userInfo without a positive uid is sent for the signed-in user.
        long uid = userInfo.getUid() > 0 ? userInfo.getUid() : currentUid();
        params.put("uid", String.valueOf(uid));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // Null or empty text fields are left out of the request. For example, a userInfo with only
        // nick "abc" set sends uid, ticket and nick, plus voice fields only if userVoice is not
        // null.
        putIfSet(params, "nick", userInfo.getNick());
        putIfSet(params, "avatar", userInfo.getAvatar());
        putIfSet(params, "birth", userInfo.getBirthStr());
        putIfSet(params, "region", userInfo.getRegion());
        putIfSet(params, "userDesc", userInfo.getUserDesc());
        putIfSet(params, "signture", userInfo.getSignture());
        putIfSet(params, "shareCode", userInfo.getShareCode());
        // A gender of 0 or below is not sent.
        if (userInfo.getGender() > 0) {
            params.put("gender", String.valueOf(userInfo.getGender()));
        }
        // An empty voice URL clears the voice, so it is sent whenever it is not null.
        if (userInfo.getUserVoice() != null) {
            params.put("userVoice", userInfo.getUserVoice());
            params.put("voiceDura", String.valueOf(userInfo.getVoiceDura()));
        }
        RetrofitManager.getInstance().doPostRequest(UriProvider.updateUserInfo(), params, new RetrofitManager.MyCallBack<ServiceResult<UserInfo>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "requestUpdateUserInfo onError: ", e);
                notifyClients(IUserClient.class, "onRequestUserInfoUpdateError", "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(ServiceResult<UserInfo> response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    UserInfo info = response.getData();
                    put(info);
                    notifyClients(IUserClient.class, "onRequestUserInfoUpdate", info);
                    if (info.getUid() == currentUid()) {
                        notifyClients(IUserClient.class, "onCurrentUserInfoUpdate", info);
                    }
                    // Unlike requestUserInfo, this sends the event for every successful answer,
                    // not only for the signed-in user's.
                    CoreUtils.send(new CoreUserEvent.OnUpdateInfoSuccess(info));
                } else {
                    // An empty server message is replaced as well, so clients always receive some
                    // text.
                    String message = response == null || TextUtils.isEmpty(response.getErrorMessage())
                            ? "系统繁忙，请稍后再试" : response.getErrorMessage();
                    notifyClients(IUserClient.class, "onRequestUserInfoUpdateError", message);
                }
            }
        });
    }

    /** Infos that the user service fetched are cached too. */
    @Subscribe
    public void onGetUserInfoSuccess(UserEvent.OnGetUserInfoSuccess event) {
        put(event.getUserInfo());
    }

    /** The cache belongs to a session: a logout drops it. */
    @Subscribe
    public void onLogout(OldLoginEvent.OnLogout event) {
        cache.clear();
    }

    /**
     * Infos without a positive uid are never cached. A later answer for the same uid replaces the
     * earlier entry.
     */
    private void put(UserInfo info) {
        if (info != null && info.getUid() > 0) {
            cache.put(info.getUid(), info);
        }
    }

    private void done(long uid) {
        synchronized (requesting) {
            requesting.remove(uid);
        }
    }

    /**
     * Returns 0 when the auth core is not available, which the callers treat as no signed-in user.
     */
    private static long currentUid() {
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        return authCore == null ? 0 : authCore.getCurrentUid();
    }

    private static void putIfSet(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
