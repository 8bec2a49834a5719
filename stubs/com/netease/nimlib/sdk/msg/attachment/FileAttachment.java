// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.attachment.FileAttachment): a local file
// carried by a message (path, size, name); the stand-in uploads nothing, so getUrl() is the file URI.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String displayName;
    protected String extension;

    public FileAttachment() {
    }

    public FileAttachment(File file) {
        setPath(file.getPath());
        displayName = file.getName();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        File file = path == null ? null : new File(path);
        size = file != null && file.exists() ? file.length() : 0;
        int dot = path == null ? -1 : path.lastIndexOf('.');
        extension = dot < 0 ? null : path.substring(dot + 1);
    }

    public long getSize() {
        return size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getExtension() {
        return extension;
    }

    public String getUrl() {
        return path == null ? null : new File(path).toURI().toString();
    }

    protected void putJson(JSONObject json) throws JSONException {
        json.put("path", path);
        json.put("size", size);
        json.put("name", displayName);
        json.put("ext", extension);
    }

    /**
     * The send flag is ignored, so the local path is written in both forms; in the SDK the flag
     * tells the stored form from the one sent out.
     */
    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            putJson(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
