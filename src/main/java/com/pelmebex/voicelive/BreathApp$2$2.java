package com.pelmebex.voicelive;

import com.dalvenix.core.util.Json;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.util.util.NewCallBack;

class BreathApp$2$2 extends RetrofitManager.MyCallBack<Json> {
    NewCallBack callback;

    /**
     * Success goes through dispatchSuccess, which also ignores a null callback.
     */
    @Override
    public void onResponse(Json response) {
        dispatchSuccess(response);
    }

    @Override
    public void onError(Exception e) {
        // With callback null, both success and failure are dropped without notice.
        if (callback != null) {
            callback.onFailure();
        }
    }

    public void dispatchSuccess(Json json) {
        if (callback != null) {
            callback.onSuccess(json);
        }
    }
}
