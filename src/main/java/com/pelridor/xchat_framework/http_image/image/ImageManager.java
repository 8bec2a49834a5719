package com.pelridor.xchat_framework.http_image.image;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * The app's image cache, kept by Glide.
 */
public class ImageManager {

    private static final ImageManager instance = new ImageManager();

    private Context context;
    private final ImageCache cache = new ImageCache();

    public static ImageManager getInstance() {
        return instance;
    }

    public static ImageManager instance() {
        return instance;
    }

    /**
     * Must run before getCache().clear(). Glide keeps its disk cache in its own directory, so
     * cacheDir is not used.
     */
    public void init(Context context, String cacheDir) {
        this.context = context.getApplicationContext();
    }

    public ImageCache getCache() {
        return cache;
    }

    /**
     * Glide's memory and disk caches.
     */
    public class ImageCache {

        /**
         * Empties the memory cache at once (call on the main thread) and the disk cache on a
         * background thread.
         */
        public void clear() {
            final Glide glide = Glide.get(context);
            glide.clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    glide.clearDiskCache();
                }
            }, "image-cache-clear").start();
        }
    }
}
