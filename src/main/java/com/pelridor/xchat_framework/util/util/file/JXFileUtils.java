package com.pelridor.xchat_framework.util.util.file;

import android.content.Context;

import java.io.File;

/**
 * Files the app writes for a moment, e.g. a photo being taken or cropped.
 */
public class JXFileUtils {

    /**
     * A file of that name in the "temp" folder of the app's cache on external storage (internal
     * cache when none is mounted). The folder may not exist yet.
     */
    public static File getTempFile(Context context, String fileName) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(new File(cacheDir, "temp"), fileName);
    }
}
