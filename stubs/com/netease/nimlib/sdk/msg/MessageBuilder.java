// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.MessageBuilder): builds outgoing messages
// (from the signed-in account, not yet sent) for MsgService.sendMessage.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.local.LocalMessage;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new LocalMessage(sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file,
                                               long duration) {
        return new LocalMessage(sessionId, sessionType, MsgTypeEnum.audio, "[语音]",
                new AudioAttachment(file, duration));
    }

    /**
     * The displayName argument is ignored and the attachment is a plain FileAttachment named after
     * the file, while the SDK builds an ImageAttachment that shows displayName.
     */
    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        return new LocalMessage(sessionId, sessionType, MsgTypeEnum.image, "[图片]", new FileAttachment(file));
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment) {
        return new LocalMessage(sessionId, sessionType, MsgTypeEnum.custom, content, attachment);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment, CustomMessageConfig config) {
        IMMessage message = createCustomMessage(sessionId, sessionType, content, attachment);
        message.setConfig(config);
        return message;
    }
}
