/*
 * Its two default methods let a client override just the answer it needs, each answer carrying the
 * page it belongs to.
 */
package com.pelridor.xchat_core.user;

import com.pelridor.xchat_core.user.bean.AttentionInfo;

import java.util.List;

/**
 * Receives AttentionCore's answers (CoreManager.notifyClients).
 */
public interface AttentionCoreClient {

    default void onGetAttentionList(List<AttentionInfo> attentionInfos, int page) {
    }

    default void onGetAttentionListFail(String error, int page) {
    }
}
