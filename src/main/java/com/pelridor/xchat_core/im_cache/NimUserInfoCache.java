package com.pelridor.xchat_core.im_cache;

import com.pelridor.xchat_core.user.bean.AttentionInfo;

import java.util.ArrayList;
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
    private final List<Runnable> observers = new ArrayList<>();

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    /** Keeps the users; notify true tells the observers (registerObserver) afterwards. */
    public void addOrUpdateUsers(List<AttentionInfo> infos, boolean notify) {
        if (infos == null) {
            return;
        }
        for (AttentionInfo info : infos) {
            users.put(String.valueOf(info.getUid()), info);
        }
        if (notify) {
            List<Runnable> copy;
            synchronized (observers) {
                copy = new ArrayList<>(observers);
            }
            for (Runnable observer : copy) {
                observer.run();
            }
        }
    }

    /** The kept user of this account; null when unknown. */
    public AttentionInfo getUserInfo(String account) {
        return account == null ? null : users.get(account);
    }

    /** The user's nick, else the account itself. */
    public String getUserName(String account) {
        AttentionInfo info = getUserInfo(account);
        return info == null || info.getNick() == null ? account : info.getNick();
    }

    public void registerObserver(Runnable observer, boolean register) {
        synchronized (observers) {
            if (register) {
                observers.add(observer);
            } else {
                observers.remove(observer);
            }
        }
    }

    public void clear() {
        users.clear();
    }
}
