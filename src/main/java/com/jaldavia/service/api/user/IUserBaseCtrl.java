/*
 * Gives implementers a TAG constant and a default sendMessage that forwards any object to
 * CoreUtils.send. TAG is implicitly public static final.
 */
package com.jaldavia.service.api.user;

import com.dalvenix.core.CoreUtils;

public interface IUserBaseCtrl {
    String TAG = IUserBaseCtrl.createTag();

    default void sendMessage(Object msg) {
        CoreUtils.send(msg);
    }

    static String createTag() {
        return "IUserBaseCtrl";
    }

}
