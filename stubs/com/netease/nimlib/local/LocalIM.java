// Part of the NetEase NIM SDK stand-in: the in-memory IM behind NIMClient and its services. One store per
// process, one signed-in account at a time. Each account has a mailbox of the messages it sent (Out)
// and received (In). A sent P2P message goes into the sender's mailbox and, as a received copy (same
// uuid; a custom attachment goes through the registered parser), into the receiver's; the copy is
// handed to the observeReceiveMessage observers when the receiver is the signed-in account: at once
// for a message to oneself, else when the receiver signs in. Recent contacts and unread counts are
// worked out from the signed-in account's mailbox. Without a signed-in account, sends fail and are
// kept in a mailbox of their own. Messages to teams are only kept for the sender. sendFrom() sends as
// another account (its own device), e.g. a message to the signed-in account from a test. messagesOf() lists what an account keeps.
// A received message is also shown as a status-bar notification that opens the options' entrance.
// Observers and callbacks run on the main thread (at once when called from it).
package com.netease.nimlib.local;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalIM {
    private static final LocalIM INSTANCE = new LocalIM();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The notification intent's extra: the received messages (an ArrayList of IMMessage). */
    public static final String NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";
    private static final String CHANNEL = "nim_message_channel";

    public static LocalIM get() {
        return INSTANCE;
    }

    static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private static <T> void dispatch(List<Observer<T>> observers, T event) {
        runOnMain(() -> {
            for (Observer<T> o : observers) {
                o.onEvent(event);
            }
        });
    }

    private static <T> void register(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (observer == null) return;
        if (register) {
            if (!observers.contains(observer)) observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    private Context context;
    private SDKOptions options;
    private String account;
    private StatusCode status = StatusCode.UNLOGIN;
    private MsgAttachmentParser parser;

    private final Map<String, List<LocalMessage>> mailboxes = new HashMap<>();
    private final Map<String, List<LocalMessage>> undelivered = new HashMap<>();
    private final Map<String, List<CustomNotification>> undeliveredNotifications = new HashMap<>();
    private final Map<String, NimUserInfo> users = new LinkedHashMap<>();
    private final Map<String, Set<String>> blackLists = new HashMap<>();

    private final List<Observer<StatusCode>> onlineObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<LoginSyncStatus>> syncObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<NimUserInfo>>> userObservers = new CopyOnWriteArrayList<>();

    private final Map<Class<?>, Object> services = new HashMap<>();

    private LocalIM() {
        Auth auth = new Auth();
        Msg msg = new Msg();
        Users users = new Users();
        services.put(AuthService.class, auth);
        services.put(AuthServiceObserver.class, auth);
        services.put(MsgService.class, msg);
        services.put(MsgServiceObserve.class, msg);
        services.put(SystemMessageService.class, msg);
        services.put(SystemMessageObserver.class, msg);
        services.put(UserService.class, users);
        services.put(UserServiceObserve.class, users);
        services.put(FriendService.class, new Friends());
    }

    /**
     * A LoginInfo with an account and a token marks that account signed in at once in this stub,
     * without checking the token and without any online-status or sync events, unlike the SDK's
     * auto-login, which goes through the server and reports its progress to the online-status
     * observers.
     */
    public synchronized void config(Context context, LoginInfo info, SDKOptions options) {
        this.context = context == null ? null : context.getApplicationContext();
        this.options = options;
        if (info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken())) {
            account = info.getAccount();
            status = StatusCode.LOGINED;
            knowUser(account);
            // No observer can be registered yet: the waiting messages are simply in the mailbox.
            undelivered.remove(account);
        }
    }

    /**
     * Does nothing in this stub; in the SDK, NIMClient.initSDK sets the SDK up for the process,
     * while here config alone readies the store.
     */
    public void initSDK() {
    }

    public Context getContext() {
        return context;
    }

    public SDKOptions getOptions() {
        return options;
    }

    public synchronized StatusCode getStatus() {
        return status;
    }

    /** The signed-in account, or null. */
    public synchronized String getAccount() {
        return account;
    }

    /**
     * Only the services put in the constructor are found; any other interface gives null here,
     * whereas the SDK's NIMClient.getService serves each of its service interfaces.
     */
    public <T> T getService(Class<T> clazz) {
        return clazz.cast(services.get(clazz));
    }

    /**
     * A message another account sends from its own device (as its MsgService.sendMessage would): a P2P
     * message to the signed-in account reaches its observers at once, with the recent contact's unread count.
     */
    public InvocationFuture<Void> sendFrom(String sender, IMMessage message) {
        return ((Msg) services.get(MsgService.class)).send(sender, message);
    }

    /** Forgets every message and notification kept, as a fresh IM server would start (e.g. for each test). */
    public synchronized void clearMessages() {
        mailboxes.clear();
        undelivered.clear();
        undeliveredNotifications.clear();
    }

    /** The messages kept for an account (sent and received), e.g. what another user got from a test's app. */
    public synchronized List<IMMessage> messagesOf(String owner) {
        return new ArrayList<>(mailbox(owner));
    }

    private void setStatus(StatusCode code) {
        status = code;
        dispatch(onlineObservers, code);
    }

    private List<LocalMessage> mailbox(String owner) {
        String key = owner == null ? "" : owner;
        List<LocalMessage> box = mailboxes.get(key);
        if (box == null) {
            box = new ArrayList<>();
            mailboxes.put(key, box);
        }
        return box;
    }

    /** The profile an app server registers for its user's IM account (as with the IM's server API). */
    public synchronized void registerUser(String acc, String name, String avatar) {
        LocalUserInfo info = (LocalUserInfo) knowUser(acc);
        info.name = name;
        info.avatar = avatar;
    }

    private NimUserInfo knowUser(String acc) {
        if (TextUtils.isEmpty(acc)) return null;
        NimUserInfo info = users.get(acc);
        if (info == null) {
            info = new LocalUserInfo(acc);
            users.put(acc, info);
        }
        return info;
    }

    private static boolean sameSession(IMMessage m, String sessionId, SessionTypeEnum type) {
        return TextUtils.equals(m.getSessionId(), sessionId) && m.getSessionType() == type;
    }

    private RecentContact contactOf(String sessionId, SessionTypeEnum type) {
        IMMessage last = null;
        int unread = 0;
        for (LocalMessage m : mailbox(account)) {
            if (!sameSession(m, sessionId, type)) continue;
            if (last == null || m.getTime() >= last.getTime()) last = m;
            if (m.getDirect() == MsgDirectionEnum.In && m.getStatus() == MsgStatusEnum.unread) unread++;
        }
        return last == null ? null : new LocalRecentContact(last, unread);
    }

    private void notifyContacts(List<? extends IMMessage> changed) {
        Map<String, RecentContact> contacts = new LinkedHashMap<>();
        for (IMMessage m : changed) {
            String key = m.getSessionType() + "/" + m.getSessionId();
            if (!contacts.containsKey(key)) {
                RecentContact c = contactOf(m.getSessionId(), m.getSessionType());
                if (c != null) contacts.put(key, c);
            }
        }
        if (!contacts.isEmpty()) {
            dispatch(recentObservers, (List<RecentContact>) new ArrayList<>(contacts.values()));
        }
    }

    /** Hands the waiting received messages and notifications of the signed-in account to the observers. */
    private void deliverWaiting() {
        List<LocalMessage> messages = undelivered.remove(account);
        if (messages != null && !messages.isEmpty()) {
            dispatch(receiveObservers, (List<IMMessage>) new ArrayList<IMMessage>(messages));
            notifyContacts(messages);
            notifyStatusBar(messages);
        }
        List<CustomNotification> notifications = undeliveredNotifications.remove(account);
        if (notifications != null) {
            for (CustomNotification n : notifications) {
                dispatch(notificationObservers, n);
            }
        }
    }

    /**
     * As the SDK does for received messages (it cannot tell here whether the app is in the background): a
     * status-bar notification, its text from the options' customisation, that opens the configured entrance
     * with the messages (extra NOTIFY_CONTENT).
     */
    private void notifyStatusBar(List<LocalMessage> messages) {
        StatusBarNotificationConfig config = options == null ? null : options.statusBarNotificationConfig;
        if (context == null || config == null || config.notificationEntrance == null) return;
        LocalMessage last = messages.get(messages.size() - 1);
        Intent entrance = new Intent(context, config.notificationEntrance)
                .putExtra(NOTIFY_CONTENT, new ArrayList<IMMessage>(messages))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MessageNotifierCustomization texts = options.messageNotifierCustomization;
        String text = texts == null ? null : texts.makeNotifyContent(last.getFromNick(), last);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(last.getSessionId().hashCode(), new Notification.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(last.getSessionId())
                .setContentText(text == null ? last.getContent() : text)
                .setContentIntent(PendingIntent.getActivity(context, 0, entrance,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build());
    }

    private MsgAttachment transfer(LocalMessage m) {
        MsgAttachment attachment = m.getAttachment();
        if (m.getMsgType() == MsgTypeEnum.custom && attachment != null && parser != null) {
            // As on the wire: the receiver gets what its parser makes of the attachment's JSON.
            return parser.parse(attachment.toJson(true));
        }
        return attachment;
    }

    private class Auth implements AuthService, AuthServiceObserver {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            synchronized (LocalIM.this) {
                // Any non-empty account and token sign in here and the token is never checked,
                // while the SDK's login asks the server and fails for a wrong token.
                if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                    return LocalFuture.failed(ResponseCode.RES_EPARAM);
                }
                account = info.getAccount();
                knowUser(account);
                setStatus(StatusCode.LOGINING);
                setStatus(StatusCode.SYNCING);
                dispatch(syncObservers, LoginSyncStatus.BEGIN_SYNC);
                setStatus(StatusCode.LOGINED);
                deliverWaiting();
                dispatch(syncObservers, LoginSyncStatus.SYNC_COMPLETED);
                return LocalFuture.success(info);
            }
        }

        @Override
        public void logout() {
            synchronized (LocalIM.this) {
                account = null;
                setStatus(StatusCode.UNLOGIN);
            }
        }

        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            register(onlineObservers, observer, register);
        }

        @Override
        public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
            register(syncObservers, observer, register);
        }
    }

    private class Msg implements MsgService, MsgServiceObserve, SystemMessageService, SystemMessageObserver {
        /**
         * The resend flag is ignored in this stub: the message is sent as given either way.
         */
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            synchronized (LocalIM.this) {
                return send(account, message);
            }
        }

        /** Sends as sender (the signed-in account, or another account's own device). */
        InvocationFuture<Void> send(String sender, IMMessage message) {
            synchronized (LocalIM.this) {
                boolean own = TextUtils.equals(sender, account);
                LocalMessage m = message instanceof LocalMessage ? (LocalMessage) message : LocalMessage.copyOf(message);
                List<LocalMessage> box = mailbox(sender);
                if (!box.contains(m)) box.add(m);
                m.setFromAccount(sender);
                m.setDirect(MsgDirectionEnum.Out);
                m.setTime(System.currentTimeMillis());
                if (sender == null) {
                    // Not signed in: kept as failed, sent to nobody.
                    m.setStatus(MsgStatusEnum.fail);
                    return LocalFuture.failed(ResponseCode.RES_EXCEPTION);
                }
                m.setStatus(MsgStatusEnum.success);
                knowUser(sender);
                knowUser(m.getSessionId());
                if (own) {
                    notifyContacts(Collections.singletonList(m));
                }
                String receiver = m.getSessionId();
                if (m.getSessionType() == SessionTypeEnum.P2P && !TextUtils.isEmpty(receiver)
                        && !isInBlackListOf(receiver, sender)) {
                    LocalMessage copy = m.receivedCopy(transfer(m));
                    if (m.getConfig() != null && !m.getConfig().enableUnreadCount) {
                        copy.setStatus(MsgStatusEnum.read);
                    }
                    mailbox(receiver).add(copy);
                    List<LocalMessage> waiting = undelivered.get(receiver);
                    if (waiting == null) {
                        waiting = new ArrayList<>();
                        undelivered.put(receiver, waiting);
                    }
                    waiting.add(copy);
                    if (receiver.equals(account)) {
                        deliverWaiting();
                    }
                }
                return LocalFuture.success(null);
            }
        }

        @Override
        public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
            synchronized (LocalIM.this) {
                if (account == null) {
                    return LocalFuture.failed(ResponseCode.RES_EXCEPTION);
                }
                notification.setFromAccount(account);
                notification.setTime(System.currentTimeMillis());
                String receiver = notification.getSessionId();
                // Only one account is signed in per process: a notification to it is handed over at once;
                // another receiver gets it at its next sign-in unless it was for online users only.
                if (TextUtils.equals(receiver, account)) {
                    dispatch(notificationObservers, notification);
                } else if (!TextUtils.isEmpty(receiver) && !notification.isSendToOnlineUserOnly()) {
                    List<CustomNotification> waiting = undeliveredNotifications.get(receiver);
                    if (waiting == null) {
                        waiting = new ArrayList<>();
                        undeliveredNotifications.put(receiver, waiting);
                    }
                    waiting.add(notification);
                }
                return LocalFuture.success(null);
            }
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser p) {
            synchronized (LocalIM.this) {
                parser = p;
            }
        }

        @Override
        public List<RecentContact> queryRecentContactsBlock() {
            synchronized (LocalIM.this) {
                Set<String> seen = new LinkedHashSet<>();
                List<RecentContact> result = new ArrayList<>();
                for (LocalMessage m : mailbox(account)) {
                    if (seen.add(m.getSessionType() + "/" + m.getSessionId())) {
                        result.add(contactOf(m.getSessionId(), m.getSessionType()));
                    }
                }
                Collections.sort(result, (a, b) -> Long.compare(b.getTime(), a.getTime()));
                return result;
            }
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageList(String acc, SessionTypeEnum type, long offset, int limit) {
            synchronized (LocalIM.this) {
                List<IMMessage> result = new ArrayList<>();
                for (LocalMessage m : mailbox(account)) {
                    if (sameSession(m, acc, type)) result.add(m);
                }
                Collections.sort(result, (a, b) -> Long.compare(a.getTime(), b.getTime()));
                int from = (int) Math.min(offset, result.size());
                return LocalFuture.success(new ArrayList<>(result.subList(from, Math.min(result.size(), from + limit))));
            }
        }

        @Override
        public void clearUnreadCount(String acc, SessionTypeEnum type) {
            synchronized (LocalIM.this) {
                List<LocalMessage> read = new ArrayList<>();
                for (LocalMessage m : mailbox(account)) {
                    if (sameSession(m, acc, type) && m.getDirect() == MsgDirectionEnum.In && m.getStatus() == MsgStatusEnum.unread) {
                        m.setStatus(MsgStatusEnum.read);
                        read.add(m);
                    }
                }
                if (!read.isEmpty()) notifyContacts(read);
            }
        }

        @Override
        public int getTotalUnreadCount() {
            synchronized (LocalIM.this) {
                int count = 0;
                for (LocalMessage m : mailbox(account)) {
                    if (m.getDirect() == MsgDirectionEnum.In && m.getStatus() == MsgStatusEnum.unread) count++;
                }
                return count;
            }
        }

        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            register(receiveObservers, observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            register(recentObservers, observer, register);
        }

        @Override
        public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
            register(notificationObservers, observer, register);
        }

        /**
         * Always 0 in this stub, where the SDK counts the unread system messages it has stored.
         */
        @Override
        public int querySystemMessageUnreadCountBlock() {
            return 0;
        }

        /** No system messages here: the count never changes, so there is nothing to report. */
        @Override
        public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
        }
    }

    private class Users implements UserService, UserServiceObserve {
        @Override
        public NimUserInfo getUserInfo(String acc) {
            synchronized (LocalIM.this) {
                return acc == null ? null : users.get(acc);
            }
        }

        @Override
        public List<NimUserInfo> getUserInfoList(List<String> accounts) {
            synchronized (LocalIM.this) {
                List<NimUserInfo> result = new ArrayList<>();
                if (accounts != null) {
                    for (String acc : accounts) {
                        NimUserInfo info = users.get(acc);
                        if (info != null) result.add(info);
                    }
                }
                return result;
            }
        }

        @Override
        public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
            synchronized (LocalIM.this) {
                List<NimUserInfo> result = new ArrayList<>();
                List<NimUserInfo> added = new ArrayList<>();
                if (accounts != null) {
                    for (String acc : accounts) {
                        boolean known = users.containsKey(acc);
                        // An account not yet known gets a new profile with no name or avatar here,
                        // whereas the SDK's fetchUserInfo gets the profiles from the server.
                        NimUserInfo info = knowUser(acc);
                        if (info == null) continue;
                        result.add(info);
                        if (!known) added.add(info);
                    }
                }
                if (!added.isEmpty()) dispatch(userObservers, added);
                return LocalFuture.success(result);
            }
        }

        @Override
        public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
            register(userObservers, observer, register);
        }
    }

    private synchronized boolean isInBlackListOf(String owner, String other) {
        Set<String> set = blackLists.get(owner);
        return set != null && set.contains(other);
    }

    private Set<String> setOf(Map<String, Set<String>> map) {
        Set<String> set = map.get(account);
        if (set == null) {
            set = new LinkedHashSet<>();
            map.put(account, set);
        }
        return set;
    }

    private class Friends implements FriendService {
        /** Nothing adds friends here: the list is empty. */
        @Override
        public List<String> getFriendAccounts() {
            return new ArrayList<>();
        }

        /**
         * Always false here, as no friends are ever added; the SDK checks the account against the
         * signed-in user's friend list.
         */
        @Override
        public boolean isMyFriend(String acc) {
            return false;
        }

        @Override
        public InvocationFuture<Void> addToBlackList(String acc) {
            synchronized (LocalIM.this) {
                if (account == null) return LocalFuture.failed(ResponseCode.RES_EXCEPTION);
                if (TextUtils.isEmpty(acc)) return LocalFuture.failed(ResponseCode.RES_EPARAM);
                knowUser(acc);
                setOf(blackLists).add(acc);
                return LocalFuture.success(null);
            }
        }

        @Override
        public InvocationFuture<Void> removeFromBlackList(String acc) {
            synchronized (LocalIM.this) {
                if (account == null) return LocalFuture.failed(ResponseCode.RES_EXCEPTION);
                setOf(blackLists).remove(acc);
                return LocalFuture.success(null);
            }
        }

        @Override
        public List<String> getBlackList() {
            synchronized (LocalIM.this) {
                return account == null ? new ArrayList<>() : new ArrayList<>(setOf(blackLists));
            }
        }

        @Override
        public boolean isInBlackList(String acc) {
            synchronized (LocalIM.this) {
                return account != null && setOf(blackLists).contains(acc);
            }
        }
    }
}
