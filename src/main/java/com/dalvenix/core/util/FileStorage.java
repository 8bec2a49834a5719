package com.dalvenix.core.util;

import android.content.Context;

import com.dalvenix.core.CoreApp;

import java.io.File;

/**
 * Where the app keeps its files.
 */
public class FileStorage {

    public enum Location {
        /** The app's own directory on external storage. */
        SDCard
    }

    private static final FileStorage instance = new FileStorage();

    public static FileStorage getInstance() {
        return instance;
    }

    /**
     * The app's files directory on external storage, or in internal storage when no external
     * storage is mounted. Needs CoreApp.appContext.
     */
    public File getDir(Location location) {
        Context context = CoreApp.appContext;
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir;
    }
}
