/*
 * Chooses the base directory for the HTTP disk cache, preferring the app's external cache storage.
 */
package com.pelridor.erban.libcommon.net.rxnet.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class RxFileUtils {

    public static String getCacheDirectory(Context context) {
        //getCacheDir() 方法用于获取/data/data/<application package>/cache目录
        // getExternalCacheDir() 方法用于获取/sdcard/Android/data/<application package>/cache目录
        File appCacheDir = context.getCacheDir();
        File externalCacheDir = context.getExternalCacheDir();
        String cacheDirPath;

        // The internal cache directory is used when there is no external cache directory or
        // external storage is not mounted. Only a non-null external directory on mounted storage
        // gives the external path.
        if (externalCacheDir == null) {
            cacheDirPath = appCacheDir.getAbsolutePath();
        } else {
            if (isExternalStorageMounted()) {
                cacheDirPath = externalCacheDir.getAbsolutePath();
            } else {
                cacheDirPath = appCacheDir.getAbsolutePath();
            }
        }

        return cacheDirPath;
    }

    /**
     * 判断外部存储器是否挂载
     *
     * @return true 挂载   false  未挂载
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
