/*
 * Upload completion callback that turns the key in the JSON reply body into a URL under a fixed
 * base and passes it to UserMgr.uploadLogFile.
 */
package com.jaldavia.service.impl.user;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.dalvenix.core.log.L;

import org.json.JSONException;
import org.json.JSONObject;

class UploadLogHandler implements UpCompletionHandler {
    UserMgr owner;

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        //qiniu返回的key
        if (null != response) {
            try {
                // The key argument is replaced by the body's own; a null body or a missing key
                // uploads nothing.
                key = response.getString("key");
                owner.uploadLogFile("https://file.example/" + key);
            } catch (JSONException e) {
                e.printStackTrace();
                L.error(UserMgr.TAG, "complete: ", e);
            }
        }
    }
}
