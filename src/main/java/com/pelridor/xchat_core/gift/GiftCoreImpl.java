/*
 * Keeps the app's gift list in memory. requestGiftInfos sends the signed-in uid and ticket to the
 * gift-list address; on a successful answer it replaces the cached list and posts
 * OldGiftEvent.OnGetGiftInfoSuccess. getGiftInfosByType and findGiftInfoById only scan whichever
 * list is cached at that moment. Until the first success the cache is empty, so those lookups
 * return an empty list and null.
 */
package com.pelridor.xchat_core.gift;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The gift list has its own address (UriProvider.getGiftList); the gift boxes are listed apart.
 */
public class GiftCoreImpl extends AbstractBaseCore implements IGiftCore {

    private static final String TAG = "GiftCoreImpl";

    /**
     * volatile so a lookup on any thread sees the newest list reference; this class replaces the
     * list wholesale and never edits it in place, so a scan already running keeps walking the old
     * list.
     */
    private volatile List<GiftInfo> giftInfos = Collections.emptyList();

    @Override
    public void requestGiftInfos() {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        params.put("uid", String.valueOf(authCore.getCurrentUid()));
        params.put("ticket", authCore.getTicket());
        RetrofitManager.getInstance().doGetRequest(UriProvider.getGiftList(), params, new RetrofitManager.MyCallBack<ServiceResult<List<GiftInfo>>>() {
            @Override
            public void onError(Exception e) {
                // A network error only logs: the cached list is kept and no event is posted, so
                // listeners hear nothing.
                L.error(TAG, "requestGiftInfos onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<List<GiftInfo>> response) {
                // All three checks must pass; a null response, a failed result or null data leave
                // the old cache in place and only log.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    // Copies into a new ArrayList so the cache does not hold the response's own
                    // list object.
                    giftInfos = new ArrayList<>(response.getData());
                    // The event carries the same list object now cached, so listeners and the
                    // lookups share it.
                    CoreUtils.send(new OldGiftEvent.OnGetGiftInfoSuccess(giftInfos));
                } else {
                    L.info(TAG, "requestGiftInfos failed: %s", response);
                }
            }
        });
    }

    @Override
    public List<GiftInfo> getGiftInfosByType(int giftType) {
        // Builds a fresh list on each call, keeping cached order; with no match, or before the
        // list loads, it is empty, never null. The GiftInfo objects inside are the cached ones,
        // not copies.
        List<GiftInfo> result = new ArrayList<>();
        for (GiftInfo info : giftInfos) {
            if (info.getGiftType() == giftType) {
                result.add(info);
            }
        }
        return result;
    }

    @Override
    public GiftInfo findGiftInfoById(int giftId) {
        // Returns the first match, so with a duplicate id the earlier entry wins; it returns null
        // when the id is absent or the list has not loaded.
        for (GiftInfo info : giftInfos) {
            if (info.getGiftId() == giftId) {
                return info;
            }
        }
        return null;
    }
}
