/*
 * Maps a gift broadcast between a BroadcastBean and its JSON message data: parseData builds a new
 * bean from twelve keys and packData writes the same twelve keys back, so a parsed bean packs to
 * matching data.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.im.custom.bean.message.BroadcastBean;

public class BroadcastAttachment extends IMCustomAttachment {
	/**
	 * Null until parseData or setBean runs; packData dereferences it, so packing before either
	 * throws NullPointerException.
	 */
	private BroadcastBean bean;

	public BroadcastBean getBean() {
		return bean;
	}

	public void setBean(BroadcastBean bean) {
		this.bean = bean;
	}

	public BroadcastAttachment(int first, int second) {
		super(first, second);
	}

	@Override
	protected void parseData(JSONObject data) {
		// A fresh bean replaces any earlier one on each parse; getInteger and getLong give null
		// for a missing key, while getIntValue turns a missing gender into 0.
		this.bean = new BroadcastBean();
		this.bean.setGiftName(data.getString("giftName"));
		this.bean.setGiftNumber(data.getInteger("giftNumber"));
		this.bean.setGiftUrl(data.getString("giftUrl"));
		this.bean.setReceiveAvatar(data.getString("receiveAvatar"));
		this.bean.setReceiveGender(data.getIntValue("receiveGender"));
		this.bean.setReceiveNick(data.getString("receiveNick"));
		this.bean.setReceiveUid(data.getLong("receiveUid"));
		this.bean.setRoomUid(data.getLong("roomUid"));
		this.bean.setSendAvatar(data.getString("sendAvatar"));
		this.bean.setSendGender(data.getIntValue("sendGender"));
		this.bean.setSendNick(data.getString("sendNick"));
		this.bean.setSendUid(data.getLong("sendUid"));
	}

	@Override
	protected JSONObject packData() {
		JSONObject data = new JSONObject();
		data.put("giftName", this.bean.getGiftName());
		data.put("giftNumber", this.bean.getGiftNumber());
		data.put("giftUrl", this.bean.getGiftUrl());
		data.put("receiveAvatar", this.bean.getReceiveAvatar());
		data.put("receiveGender", this.bean.getReceiveGender());
		data.put("receiveNick", this.bean.getReceiveNick());
		data.put("receiveUid", this.bean.getReceiveUid());
		data.put("roomUid", this.bean.getRoomUid());
		data.put("sendAvatar", this.bean.getSendAvatar());
		data.put("sendGender", this.bean.getSendGender());
		data.put("sendNick", this.bean.getSendNick());
		data.put("sendUid", this.bean.getSendUid());
		return data;
	}
}
