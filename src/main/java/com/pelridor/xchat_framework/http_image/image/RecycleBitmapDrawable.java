package com.pelridor.xchat_framework.http_image.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dalvenix.core.log.L;

/**
 * The BitmapDrawable that keeps track of whether it is being displayed or cached.
 * When it is not being displayed nor cached, the Bitmap is recycled if one is set.
 */
public class RecycleBitmapDrawable extends BitmapDrawable {
    private static final String TAG = RecycleBitmapDrawable.class.getSimpleName();
    private int cacheCount;
    private int displayCount;
    /**
     * Set on first display and never cleared, so a drawable that was only ever cached is never
     * recycled by this class.
     */
    private boolean hasBeenDisplayed;

    public RecycleBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
        cacheCount = 0;
        displayCount = 0;
        L.debug(TAG);
    }

    /*
     * Notify the drawable that the displayed state has changed. Internally a
     * count is kept so that the drawable can be reused in more than one
     * ImageView.
     */
    public void setDisplayed(boolean isDisplayed) {
        synchronized (this) {
            if (isDisplayed) {
                displayCount++;
                hasBeenDisplayed = true;
            } else {
                displayCount--;
            }
            // Checked after every change, so the bitmap is freed as soon as the last holder lets
            // go. For example, cached once and shown once, it is recycled only when both counts
            // are back to 0.
            recycleIfUnused();
        }
    }

    /*
     * Notify the drawable that the cached state has changed. Internally a count
     * is kept so that the drawable can be reused in more than one place.
     */
    public void setCached(boolean isCached) {
        synchronized (this) {
            if (isCached) {
                cacheCount++;
            } else {
                cacheCount--;
            }
            recycleIfUnused();
        }
    }

    private synchronized void recycleIfUnused() {
        // Using <= 0 treats counts driven below zero by extra false calls as unused. The validity
        // check keeps recycle() from running on a missing or already recycled bitmap.
        if (cacheCount <= 0 && displayCount <= 0 && hasBeenDisplayed &&
                isBitmapValid()) {
            L.debug("No longer being used or cached so recycling. ");
            getBitmap().recycle();
        }
    }

    private synchronized boolean isBitmapValid() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }
}
