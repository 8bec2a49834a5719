/*
 * Stand-in for TakePhoto's TakePhotoImpl (com.jph.takephoto, a modified 4.x fork; not served):
 * starts the system gallery (ACTION_PICK) or camera (ACTION_IMAGE_CAPTURE) and turns the result
 * into a TResult whose image is the file of outPutUri. Crop, compress and rotation correction
 * options are kept but not applied.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    private static final int RC_PICK = 0x7e01;
    private static final int RC_CAPTURE = 0x7e02;
    private static final String KEY_OUT_URI = "takephoto_out_uri";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;
    private CropOptions cropOptions;
    private boolean correctImage;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setCorrectImage(boolean correctImage) {
        this.correctImage = correctImage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && outPutUri == null) {
            outPutUri = savedInstanceState.getParcelable(KEY_OUT_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_URI, outPutUri);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // Both values are only stored. The library's TakePhotoImpl compresses each result with
        // this config and, when showCompressDialog is true, shows a progress dialog while it does
        // so.
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, RC_PICK);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri target = shareableUri(outPutUri);
        if (target != null) {
            // Without EXTRA_OUTPUT the camera returns only a small bitmap, which is saved instead.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        start(intent, RC_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK && requestCode != RC_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        if (outPutUri == null || !"file".equals(outPutUri.getScheme())) {
            listener.takeFail(TResult.of(null), "没有保存图片的文件");
            return;
        }
        File out = new File(outPutUri.getPath());
        try {
            if (requestCode == RC_PICK) {
                Uri picked = data == null ? null : data.getData();
                if (picked == null) {
                    listener.takeFail(TResult.of(null), "没有选择图片");
                    return;
                }
                copy(picked, out);
            } else if (out.length() == 0) {
                Bundle extras = data == null ? null : data.getExtras();
                Object bitmap = extras == null ? null : extras.get("data");
                if (!(bitmap instanceof Bitmap)) {
                    listener.takeFail(TResult.of(null), "没有拍到照片");
                    return;
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, os);
                }
            }
        } catch (IOException | SecurityException e) {
            listener.takeFail(TResult.of(null), "读取图片失败");
            return;
        }
        listener.takeSuccess(TResult.of(TImage.of(out.getPath())));
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), "没有可用的应用");
        }
    }

    private void copy(Uri from, File to) throws IOException {
        File dir = to.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (InputStream in = activity.getContentResolver().openInputStream(from);
             OutputStream os = new FileOutputStream(to)) {
            if (in == null) {
                throw new IOException("cannot open " + from);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        }
    }

    /** A content Uri from one of the app's FileProviders for a file Uri, or null if none covers it. */
    private Uri shareableUri(Uri uri) {
        if (uri == null || !"file".equals(uri.getScheme())) {
            return uri;
        }
        File file = new File(uri.getPath());
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    try {
                        return FileProvider.getUriForFile(activity, provider.authority, file);
                    } catch (RuntimeException notThisOne) {
                        // not a FileProvider, or it does not cover this path
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }
}
