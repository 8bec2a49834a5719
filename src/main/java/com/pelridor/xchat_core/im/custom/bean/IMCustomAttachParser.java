/*
 * Turns a raw custom-message JSON string into a typed attachment object, and builds the envelope
 * JSON for outgoing messages. parse reads the integer keys first and second and uses first to
 * choose which attachment class to construct. For some types it also uses second. It then passes
 * the nested data object to that attachment's fromJson. The two packData overloads write the same
 * envelope in reverse: first, second, and data only when it is non-null. parse never throws to its
 * caller; a failure before an attachment is built gives null.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.pelridor.xchat_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.pelridor.xchat_core.im.intimate.IntimateAllAttachment;
import com.pelridor.xchat_core.im.intimate.IntimateAttachment;
import com.pelridor.xchat_core.im.intimate.IntimateBreatheAttachment;
import com.pelridor.xchat_core.im.intimate.IntimateMicAttachment;

/**
 * <p> 自定义消息解析器
 */
public class IMCustomAttachParser {

    private static final String TAG = "IMCustomAttachParser";

    public static IMCustomAttachment parse(String json) {
        // Every payload is logged before parsing, so malformed input still shows up in the debug
        // log.
        L.debug(TAG, json);
        IMCustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // getInteger returns a boxed Integer, so an absent first or second makes the unboxing
            // into int throw. The catch below swallows it and parse returns null.
            int first = object.getInteger("first");
            int second = object.getInteger("second");
            // Types 19, 33, 42 and 45 also look at second; all other types dispatch on first
            // alone. Codes 3 and 36 both give MultiGiftAttachment, and 41 gives
            // BroadcastAttachment, as does 45 with second 1 or 2. Any unlisted first leaves
            // attachment null.
            switch (first) {
                case 2:
                    attachment = new RoomTipAttachment(first, second);
                    break;
                case 3:
                    attachment = new MultiGiftAttachment(first, second);
                    break;
                case 8:
                    attachment = new RoomQueueMsgAttachment(first, second);
                    break;
                case 9:
                    attachment = new FaceAttachment(first, second);
                    break;
                case 14:
                    attachment = new GiftAttachment(first, second);
                    break;
                case 15:
                    attachment = new PublicChatRoomAttachment(first, second);
                    break;
                case 17:
                    attachment = new MicInListAttachment(first, second);
                    break;
                case 37:
                    attachment = new GiftBoxAttachment(first, second);
                    break;
                case 31:
                    attachment = new BurstGiftAttachment(first, second);
                    break;
                case 40:
                    attachment = new CountdownAttachment(first, second);
                    break;
                case 41:
                    attachment = new BroadcastAttachment(first, second);
                    break;
                // For first 19, only second 2 is the win variant; every other second, including
                // unexpected ones, falls to PkCustomAttachment.
                case 19:
                    if (second == 2)
                        attachment = new PkWinAttachment(first, second);
                    else
                        attachment = new PkCustomAttachment(first, second);
                    break;
                case 38:
                    attachment = new GiftMagicAttachment(first, second);
                    break;
                case 46:
                    attachment = new HomeNewUserAttachment(first, second);
                    break;
                case 47:
                    attachment = new AttentionAttachment(first, second);
                    break;
                case 39:
                    attachment = new WishAttachment(first, second);
                    break;
                // Only second 1 yields an attachment here; for first 33 with any other second,
                // parse returns null.
                case 33:
                    if (second == 1)
                        attachment = new RoomCharmAttachment(first, second);
                    break;
                // Example: {"first":42,"second":5,...} reaches the last branch and builds
                // IntimateAllAttachment. A second outside 2 to 6, such as 1 or 7, builds nothing
                // and parse returns null.
                case 42:
                    if (second == 2)
                        attachment = new IntimateAttachment(first, second);
                    else if (second == 4)
                        attachment = new IntimateMicAttachment(first, second);
                    else if (second == 3
                            || second == 5
                            || second == 6)
                        attachment = new IntimateAllAttachment(first, second);
                    break;
                case 43:
                    attachment = new IntimateBreatheAttachment(first, second);
                    break;
                case 36:
                    attachment = new MultiGiftAttachment(first, second);
                    break;
                case 50:
                    attachment = new LuckyAttachment(first, second);
                    break;
                case 51:
                    attachment = new SweetTravelAttachment(first, second);
                    break;
                case 48:
                    attachment = new CallBoxAttachment(first, second);
                    break;
                // For first 45, seconds 1 and 2 are broadcasts; every other second, including 0,
                // is handled as a public chat room message.
                case 45:
                    switch (second) {
                        case 1:
                        case 2:
                            attachment = new BroadcastAttachment(first, second);
                            break;
                        default:
                            attachment = new PublicChatRoomAttachment(first, second);
                            break;
                    }
                    break;
                default:
                    break;
            }
            // data is read even when no attachment was chosen and is used only if the null check
            // passes. getJSONObject yields null when the key is absent.
            JSONObject data = object.getJSONObject("data");
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            // malformed messages are ignored
        }
        // If fromJson throws, the catch still lets this return the attachment already constructed,
        // holding whatever fields were set before the failure.
        return attachment;
    }

    /**
     * 将消息数据封装成一个json对象
     *
     * @param first 一级key
     * @param data  data数据
     */
    public static String packData(int first, int second, JSONObject data) {
        // Example: packData(3, 1, null) gives {"first":3,"second":1} with no data key, and those
        // are the keys parse reads back.
        JSONObject object = new JSONObject();
        object.put("first", first);
        object.put("second", second);
        if (data != null) {
            object.put("data", data);
        }
        return object.toJSONString();
    }

    /**
     * 将消息数据封装成一个json对象
     *
     * @param first 一级key
     * @param data  data数据
     */
    public static Json packData(int first, int second, Json data) {
        // Builds the same envelope as the String overload, but returns the Json object itself
        // instead of a serialised string.
        Json json = new Json();
        json.putInt("first", first);
        json.putInt("second", second);
        if (data != null) {
            json.putValue("data", data);
        }
        return json;
    }
}
