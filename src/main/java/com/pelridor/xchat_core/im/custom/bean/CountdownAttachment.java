/*
 * Stores a countdown time and position and maps them to the micTimerCount and micTimerPosition
 * keys of the message data.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class CountdownAttachment extends IMCustomAttachment {
	private int countTime;
	private int position;

	public CountdownAttachment(int first, int second) {
		super(first, second);
	}

	public int getCountTime() {
		return countTime;
	}

	public void setCountTime(int countTime) {
		this.countTime = countTime;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}


	@Override
	protected void parseData(JSONObject data) {
		// Wire keys differ from field names, and a missing key leaves the field at 0 because
		// getIntValue defaults to 0.
		this.countTime = data.getIntValue("micTimerCount");
		this.position = data.getIntValue("micTimerPosition");
	}

	@Override
	protected JSONObject packData() {
		JSONObject data = new JSONObject();
        data.put("micTimerCount", this.countTime);
        data.put("micTimerPosition", this.position);
        return data;
	}
}
