/*
 * Sends follow, unfollow and follow-check requests through RetrofitManager and turns each reply
 * into a PraiseEvent posted with CoreUtils.send. Follow and unfollow share praiseParams, which
 * differ only in type 1 or 2, and map a failed or null reply to OnAttentionFailed carrying
 * errorOf's message. The check builds its own parameters from the uid it is given and posts an
 * event only on success. No state is kept between calls; each request stands alone.
 */
package com.pelridor.xchat_core.praise;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.Map;

/**
 * Follow and unfollow go to UriProvider.praise() (type 1 / 2, likedUid) as the moments do; the
 * check is GET UriProvider.JAVA_WEB_URL + "/fans/islike" (uid, isLikeUid; data: true or false).
 */
public class PraiseCoreImpl extends AbstractBaseCore implements IPraiseCore {

    private static final String TAG = "PraiseCoreImpl";

    @Override
    public void praise(final long targetUid) {
        // Type 1 marks a follow; the callback only reports the outcome and never retries.
        RetrofitManager.getInstance().doPost(UriProvider.praise(), praiseParams(1, targetUid), new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "praise onError: ", e);
                // A transport error gets a fixed message rather than the exception text, so
                // listeners always receive something to show.
                CoreUtils.send(new PraiseEvent.OnAttentionFailed(targetUid, "关注失败，请稍后再试"));
            }

            @Override
            public void onResponse(ServiceResult response) {
                // A null body counts as failure; errorOf then supplies a fallback message instead
                // of dereferencing null.
                if (response != null && response.isSuccess()) {
                    // checkAttention false tells listeners this is a change the user made, not the
                    // answer to isPraised.
                    CoreUtils.send(new PraiseEvent.OnAttentionSuccess(targetUid, true, false));
                } else {
                    CoreUtils.send(new PraiseEvent.OnAttentionFailed(targetUid, errorOf(response)));
                }
            }
        });
    }

    @Override
    public void cancelPraise(final long targetUid, final boolean silent) {
        // Same endpoint and parameter builder as praise, with type 2 for unfollow.
        RetrofitManager.getInstance().doPost(UriProvider.praise(), praiseParams(2, targetUid), new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "cancelPraise onError: ", e);
                if (!silent) {
                    CoreUtils.send(new PraiseEvent.OnAttentionFailed(targetUid, "取消关注失败，请稍后再试"));
                }
            }

            @Override
            public void onResponse(ServiceResult response) {
                // A silent call ends here on any reply, success or failure, so no event reaches
                // listeners.
                if (silent) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    // The cancel event is sent first, then the state change with attention false,
                    // so listeners of either kind hear about it.
                    CoreUtils.send(new PraiseEvent.OnAttentionCancel(targetUid));
                    CoreUtils.send(new PraiseEvent.OnAttentionSuccess(targetUid, false, false));
                } else {
                    CoreUtils.send(new PraiseEvent.OnAttentionFailed(targetUid, errorOf(response)));
                }
            }
        });
    }

    @Override
    public void isPraised(long uid, final long targetUid) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(uid));
        params.put("isLikeUid", String.valueOf(targetUid));
        // Unlike praiseParams, uid here is the caller's argument, not necessarily the signed-in
        // user; only the ticket comes from IAuthCore.
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doGetRequest(UriProvider.JAVA_WEB_URL.concat("/fans/islike"), params, new RetrofitManager.MyCallBack<ServiceResult<Boolean>>() {
            @Override
            public void onError(Exception e) {
                // Errors are only logged, so a listener waiting for the check gets no event at
                // all.
                L.error(TAG, "isPraised onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<Boolean> response) {
                if (response != null && response.isSuccess()) {
                    // Boolean.TRUE.equals reads a null data field as not followed instead of
                    // throwing while unboxing.
                    boolean liked = Boolean.TRUE.equals(response.getData());
                    CoreUtils.send(new PraiseEvent.OnAttentionSuccess(targetUid, liked, true));
                }
            }
        });
    }

    /**
     * Reads the signed-in uid and ticket from IAuthCore at call time; for example praiseParams(2,
     * 42) adds type "2" and likedUid "42" to the default parameters.
     */
    private static Map<String, String> praiseParams(int type, long targetUid) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        params.put("uid", String.valueOf(authCore.getCurrentUid()));
        params.put("ticket", authCore.getTicket());
        params.put("type", String.valueOf(type));
        params.put("likedUid", String.valueOf(targetUid));
        return params;
    }

    private static String errorOf(ServiceResult response) {
        // The fixed message is used only for a null reply; a non-null failed reply passes its own
        // error message through, which may itself be null.
        return response == null ? "系统繁忙，请稍后再试" : response.getErrorMessage();
    }
}
