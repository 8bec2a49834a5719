package com.pelridor.xchat_framework.util.util;

import com.dalvenix.core.util.Json;

/**
 * The answer to a request whose reply is a Json object.
 */
public interface NewCallBack {

    void onSuccess(Json json);

    void onFailure();
}
