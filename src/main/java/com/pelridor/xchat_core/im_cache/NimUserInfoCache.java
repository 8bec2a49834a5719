package com.pelridor.xchat_core.im_cache;

import com.pelridor.xchat_core.user.bean.AttentionInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Names and avatars of users met in lists (followed users), by account (uid as text), so that IM
 * rows can show them.
 */
public class NimUserInfoCache {

    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();

    private final Map<String, AttentionInfo> users = new ConcurrentHashMap<>();

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    /** Keeps the users; nothing observes the cache, so notify changes nothing. */
    public void addOrUpdateUsers(List<AttentionInfo> infos, boolean notify) {
        if (infos == null) {
            return;
        }
        for (AttentionInfo info : infos) {
            users.put(String.valueOf(info.getUid()), info);
        }
    }
}
