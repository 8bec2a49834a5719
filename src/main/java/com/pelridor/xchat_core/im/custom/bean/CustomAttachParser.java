/*
 * Turns an attachment JSON string into a typed attachment and builds such strings. parse reads the
 * integer first to pick one of seven attachment classes, then hands the data object to fromJson;
 * packData produces the same first/second/data envelope that parse expects.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.im.custom.bean.nim.LotteryAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.NimGiftAttachment;

public class CustomAttachParser implements MsgAttachmentParser {

	private static final String TAG = "CustomAttachParser";

	@Override
	public MsgAttachment parse(String json) {
		L.debug(TAG, json);

		CustomAttachment attachment = null;

		try {
			JSONObject jsonObject = JSON.parseObject(json);
			// getInteger returns a boxed value, so a missing first or second unboxes null, throws,
			// and parse returns null.
			int first = jsonObject.getInteger("first");
			int second = jsonObject.getInteger("second");

			// "first" is the message header type
			switch (first) {

				case 10: {
					attachment = new NoticeAttachment(first, second);
				}
				break;
				case 42: {
					attachment = new IntimateFriendAttachment(first, second);
				}
				break;
				case 20: {
					attachment = new ShareFansAttachment(first, second);

				}
				break;
				case 21: {
					attachment = new InviteFriendAttachment(first, second);
				}
				break;
				case 6: {
					attachment = new OpenRoomNotiAttachment(first, second);
				}
				break;

				case 13:
					attachment = new LotteryAttachment(first, second);
					break;
				case 3:
					attachment = new NimGiftAttachment(first, second);
					break;
				// second plays no part in the choice; an unlisted first leaves attachment null, so
				// data is never read and parse returns null.
				default:
					break;
			}

			// If fromJson throws, the catch below still lets the attachment already built be
			// returned.
			JSONObject data = jsonObject.getJSONObject("data");
			if (attachment != null) {
				attachment.fromJson(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return attachment;
	}

	public static String packData(int first, int second, JSONObject data) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("first", first);
		jsonObject.put("second", second);
		// With null data the data key is left out entirely.
		if (data != null)
			jsonObject.put("data", data);

		return jsonObject.toJSONString();
	}
}
