/*
 * Carries one or more faces sent in a room, together with the sender's marks shown beside the chat
 * line: a label picture, a new-user flag, an mx_url string and the experience level. parseData
 * reads each key from the "data" object and packData writes the same keys back, so
 * IMCustomAttachment.fromJson and toJson round-trip them.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.room.face.FaceReceiveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Faces (animated emoji) sent in the room (first 9), with the sender's marks for the chat line.
 */
public class FaceAttachment extends IMCustomAttachment {

    private long uid;
    private String labelUrl;
    private boolean is_new_user;
    private String mx_url;
    private List<FaceReceiveInfo> faceReceiveInfos;

    public FaceAttachment(int first, int second) {
        super(first, second);
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public boolean isIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(boolean is_new_user) {
        this.is_new_user = is_new_user;
    }

    public String getMx_url() {
        return mx_url;
    }

    public void setMx_url(String mx_url) {
        this.mx_url = mx_url;
    }

    public List<FaceReceiveInfo> getFaceReceiveInfos() {
        return faceReceiveInfos;
    }

    public void setFaceReceiveInfos(List<FaceReceiveInfo> faceReceiveInfos) {
        this.faceReceiveInfos = faceReceiveInfos;
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getLongValue("uid");
        labelUrl = data.getString("labelUrl");
        // getBooleanValue reads a missing flag as false, and the string getters read missing keys
        // as null.
        is_new_user = data.getBooleanValue("is_new_user");
        mx_url = data.getString("mx_url");
        experLevel = data.getIntValue("experLevel");
        JSONArray faces = data.getJSONArray("faceReceiveInfos");
        // A missing faceReceiveInfos array becomes an empty list, so callers can iterate without a
        // null check; packData then writes an empty array rather than dropping the key.
        faceReceiveInfos = faces == null ? new ArrayList<FaceReceiveInfo>() : faces.toJavaList(FaceReceiveInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("labelUrl", labelUrl);
        data.put("is_new_user", is_new_user);
        data.put("mx_url", mx_url);
        data.put("experLevel", experLevel);
        // Unlike parseData, this does not replace a null list with an empty one; a list set to
        // null through the setter is packed as null.
        data.put("faceReceiveInfos", JSON.toJSON(faceReceiveInfos));
        return data;
    }
}
