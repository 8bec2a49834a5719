/*
 * Opens ShowPhotoActivity to preview a list of image URLs, passing the starting position and a
 * JSON string from buildPhotoJson, which keys each URL by its list index together with a pid equal
 * to that index.
 */
package com.jaldavia.mobile.moment;

import android.content.Context;
import android.content.Intent;

import com.jaldavia.mobile.ui.me.user.activity.ShowPhotoActivity;
import com.dalvenix.core.util.Json;

import java.util.List;

public class ActivityUtil {

    /**
     * 广场动态相册预览
     *
     * @param context  context
     * @param position position
     * @param urls     urls
     */
    public static void showPhotoPreview(Context context, int position, List<String> urls) {
        Json jsonData = buildPhotoJson(urls);
        Intent intent = new Intent(context, ShowPhotoActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("photoJsonData", jsonData.toString());
        context.startActivity(intent);
    }

    // 构造图片预览数据
    private static Json buildPhotoJson(List<String> defaultImgUrls) {
        Json result = new Json();
        for (int i = 0; i < defaultImgUrls.size(); ++i) {
            Json defaultUrl = new Json();
            defaultUrl.putInt("pid", i);
            defaultUrl.putStr("photoUrl", defaultImgUrls.get(i));
            // Each entry is stored as a nested JSON string, not an object; for example, urls [a,
            // b] give keys "0" and "1" with pid 0 and 1.
            result.putStr(i + "", defaultUrl.toString());
        }

        return result;
    }
}
