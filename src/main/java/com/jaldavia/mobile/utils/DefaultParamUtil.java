package com.jaldavia.mobile.utils;

import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters.
 */
public class DefaultParamUtil {

    /**
     * A new, changeable map holding the parameters every request carries; the caller adds its
     * own.
     */
    public static Map<String, String> buildDefaultParams() {
        return new HashMap<>(CommonParamUtil.getDefaultParam());
    }
}
