/*
 * Stand-in for BGAPhotoPicker's BGALoadPhotoTask (cn.bingoogolapple:bga-photopicker >= 1.2, not
 * served): reads the device's images from MediaStore, newest first, and groups them into albums.
 * The first album always exists and holds all photos; the others are one per folder.
 */
package cn.bingoogolapple.photopicker.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.bingoogolapple.photopicker.model.BGAPhotoFolderModel;

public class BGALoadPhotoTask extends BGAAsyncTask<Void, ArrayList<BGAPhotoFolderModel>> {

    private final Context context;

    public BGALoadPhotoTask(Callback<ArrayList<BGAPhotoFolderModel>> callback, Context context, boolean takePhotoEnabled) {
        super(callback);
        this.context = context.getApplicationContext();
    }

    /** Starts loading; the result goes to the callback. */
    public BGALoadPhotoTask perform() {
        executeOnExecutor(THREAD_POOL_EXECUTOR);
        return this;
    }

    @Override
    protected ArrayList<BGAPhotoFolderModel> doInBackground(Void... voids) {
        BGAPhotoFolderModel all = new BGAPhotoFolderModel();
        Map<String, BGAPhotoFolderModel> folders = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext() && !isCancelled()) {
                String path = cursor.getString(0);
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                all.addLastPhoto(path);
                File dir = new File(path).getParentFile();
                String folderName = dir == null ? "" : dir.getName();
                BGAPhotoFolderModel folder = folders.get(folderName);
                if (folder == null) {
                    folder = new BGAPhotoFolderModel();
                    folders.put(folderName, folder);
                }
                folder.addLastPhoto(path);
            }
        } catch (RuntimeException e) {
            // no permission to read images, or no media provider: the albums stay empty
        }
        ArrayList<BGAPhotoFolderModel> result = new ArrayList<>();
        result.add(all);
        result.addAll(folders.values());
        return result;
    }
}
