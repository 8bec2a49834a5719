/*
 * Carries a system notice inside a custom NIM message. parseData reads title and content from the
 * "data" object and packData writes the same two keys, which CustomAttachment.toJson wraps with
 * first and second.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * A notice from the system (first 10): a title and its text.
 */
public class NoticeAttachment extends CustomAttachment {

    private String title;
    private String content;

    public NoticeAttachment(int first, int second) {
        super(first, second);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Missing keys leave the fields null, since getString returns null for them.
        title = data.getString("title");
        content = data.getString("content");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("content", content);
        return data;
    }
}
