// Part of the NetEase NIM SDK stand-in: the IMMessage of the in-memory IM (built by MessageBuilder; a
// received copy is made for the receiver when it is sent).
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;
import java.util.UUID;

/**
 * Keeps every message field in memory, starting from a random uuid, direction Out, status sending
 * and the construction time. copyOf keeps none of the source's sender, direction, status or time,
 * so the copy has these defaults. Both copies share the source's config, push and extension
 * objects rather than duplicating them. receivedCopy takes its session id from fromAccount, so
 * that session is null when no sender was set, and it leaves the local extension null.
 */
public class LocalMessage implements IMMessage {
    private String uuid = UUID.randomUUID().toString();
    private String sessionId;
    private SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private String content;
    private MsgAttachment attachment;
    private String fromAccount;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private long time = System.currentTimeMillis();
    private CustomMessageConfig config;
    private String pushContent;
    private Map<String, Object> pushPayload;
    private Map<String, Object> remoteExtension;
    private Map<String, Object> localExtension;

    public LocalMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content,
                        MsgAttachment attachment) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
    }

    /** A copy of any IMMessage, for messages not built by MessageBuilder. */
    static LocalMessage copyOf(IMMessage m) {
        LocalMessage copy = new LocalMessage(m.getSessionId(), m.getSessionType(), m.getMsgType(), m.getContent(),
                m.getAttachment());
        if (m.getUuid() != null) copy.uuid = m.getUuid();
        copy.config = m.getConfig();
        copy.pushContent = m.getPushContent();
        copy.pushPayload = m.getPushPayload();
        copy.remoteExtension = m.getRemoteExtension();
        copy.localExtension = m.getLocalExtension();
        return copy;
    }

    /** The receiver's copy: same uuid, session = the sender, direction In, unread. */
    LocalMessage receivedCopy(MsgAttachment receivedAttachment) {
        LocalMessage copy = new LocalMessage(fromAccount, sessionType, msgType, content, receivedAttachment);
        copy.uuid = uuid;
        copy.fromAccount = fromAccount;
        copy.direct = MsgDirectionEnum.In;
        copy.status = MsgStatusEnum.unread;
        copy.time = time;
        copy.config = config;
        copy.pushContent = pushContent;
        copy.pushPayload = pushPayload;
        copy.remoteExtension = remoteExtension;
        return copy;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public void setFromAccount(String account) {
        this.fromAccount = account;
    }

    /** No nicknames are kept, so this is the sender's account. */
    @Override
    public String getFromNick() {
        return fromAccount;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    @Override
    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = localExtension;
    }

    @Override
    public String toString() {
        return "IMMessage{" + direct + " " + sessionType + ":" + sessionId + " from=" + fromAccount + " " + msgType
                + " '" + content + "' " + status + "}";
    }
}
