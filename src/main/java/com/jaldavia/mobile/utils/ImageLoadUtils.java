/*
 * Each public method picks a Glide transform and a placeholder resource, then hands them to one of
 * four loaders: load for URLs with a placeholder, loadNoPlaceholder, loadRes for drawables, and
 * the GIF loader. Each loader first asks manager for a RequestManager and returns quietly when it
 * gets none. Many entry points are aliases that behave the same, such as the circle and avatar
 * loaders.
 */
package com.jaldavia.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures into ImageViews with Glide. Every load is skipped when its activity is already
 * finishing or destroyed. Without a placeholder resource a light grey fill shows while loading and
 * when the load fails.
 */
public class ImageLoadUtils {
    /**
     * Opaque light grey in ARGB, used whenever no placeholder resource is given or the resource
     * cannot be loaded.
     */
    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;
    /**
     * In dp; dp() turns it into pixels for the default corner radius.
     */
    private static final int DEFAULT_ROUND_DP = 8;

    // ---- avatars: cropped to a circle ----

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        // A placeholder of 0 means the grey fill.
        loadAvatar(context, url, imageView, 0);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView, int defaultRes) {
        // circleCropTransform crops the centre of the picture to a circle.
        load(context, url, imageView, defaultRes, RequestOptions.circleCropTransform());
    }

    public static void loadAvatarDefault(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView, 0);
    }

    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView, 0);
    }

    public static void loadRoundedWithSize(Context context, String url, ImageView imageView, int defaultRes) {
        loadAvatar(context, url, imageView, defaultRes);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView, 0);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView, int defaultRes) {
        loadAvatar(context, url, imageView, defaultRes);
    }

    public static void loadCircleWithDrawable(Context context, String url, ImageView imageView, int defaultRes) {
        loadAvatar(context, url, imageView, defaultRes);
    }

    /**
     * A circle picture fetched afresh each time (neither memory nor disk cache).
     */
    public static void loadCircleNoCache(Context context, String url, ImageView imageView) {
        // With both caches skipped, each call goes back to the URL.
        load(context, url, imageView, 0, RequestOptions.circleCropTransform()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE));
    }

    // ---- pictures from URLs ----

    /**
     * Fills the view, cropping the overflow.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // loadImageWithDefault and loadImageWithPlaceholder work the same way but take a
        // placeholder resource.
        load(context, url, imageView, 0, RequestOptions.centerCropTransform());
    }

    public static void loadImageWithDefault(Context context, String url, ImageView imageView, int defaultRes) {
        load(context, url, imageView, defaultRes, RequestOptions.centerCropTransform());
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderRes) {
        load(context, url, imageView, placeholderRes, RequestOptions.centerCropTransform());
    }

    /**
     * The whole picture, laid out by the view's own scale type.
     */
    public static void loadImageNoCrop(Context context, String url, ImageView imageView) {
        // dontTransform leaves the sizing to the ImageView's scale type.
        load(context, url, imageView, 0, new RequestOptions().dontTransform());
    }

    /**
     * As loadImageNoCrop, with no placeholder: for badges and icons that stay empty until loaded.
     */
    public static void loadPlainImage(Context context, String url, ImageView imageView) {
        loadNoPlaceholder(context, url, imageView);
    }

    public static void loadTagImage(Context context, String url, ImageView imageView) {
        loadNoPlaceholder(context, url, imageView);
    }

    /**
     * A full photo, not cropped (for zoomable photo views).
     */
    public static void loadPhoto(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0, new RequestOptions().dontTransform());
    }

    // ---- rounded corners ----

    public static void loadBannerImage(Context context, String url, ImageView imageView) {
        // Without a radius, a banner is centre-cropped with square corners.
        load(context, url, imageView, 0, RequestOptions.centerCropTransform());
    }

    /**
     * radiusDimenRes: a dimension resource for the corner radius.
     */
    public static void loadBannerImage(Context context, String url, ImageView imageView, int radiusDimenRes) {
        loadRoundImage(context, url, imageView, radiusDimenRes);
    }

    /**
     * radius: a dimension resource id, or a radius in pixels.
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        // A radius of 0 or less, or a dimension that resolves to that, falls back to a plain
        // centre-crop in rounded.
        load(context, url, imageView, 0, rounded(context, radius));
    }

    public static void loadRoundedWithPlaceholder(Context context, String url, ImageView imageView, int radiusDimenRes, int placeholderRes) {
        load(context, url, imageView, placeholderRes, rounded(context, radiusDimenRes));
    }

    public static void loadCenterCropRounded(Context context, String url, ImageView imageView) {
        loadCenterCropRounded(context, url, imageView, 0);
    }

    public static void loadCenterCropRounded(Context context, String url, ImageView imageView, int placeholderRes) {
        // 8 dp becomes 24 px at density 3.0; that value is below the resource-id range, so rounded
        // uses it as pixels.
        load(context, url, imageView, placeholderRes, rounded(context, dp(context, DEFAULT_ROUND_DP)));
    }

    /**
     * A cover picture (photo or video frame) with rounded corners.
     */
    public static void loadRoundedCover(Context context, String url, ImageView imageView) {
        loadCenterCropRounded(context, url, imageView, 0);
    }

    // ---- drawable resources ----

    public static void loadImageRes(Context context, int resId, ImageView imageView) {
        // Plain RequestOptions sets no transform of its own, so Glide picks one from the view's
        // scale type.
        loadRes(context, resId, imageView, new RequestOptions());
    }

    public static void loadResImage(Context context, int resId, ImageView imageView) {
        loadRes(context, resId, imageView, new RequestOptions());
    }

    public static void loadResourceImage(Context context, int resId, ImageView imageView) {
        loadRes(context, resId, imageView, new RequestOptions());
    }

    public static void loadResource(Context context, int resId, ImageView imageView) {
        // Unlike the three loaders above, this one crops the picture to fill the view.
        loadRes(context, resId, imageView, RequestOptions.centerCropTransform());
    }

    public static void loadResourceNoCrop(Context context, int resId, ImageView imageView) {
        loadRes(context, resId, imageView, new RequestOptions().dontTransform());
    }

    public static void loadResourceNoTransform(Context context, int resId, ImageView imageView) {
        loadRes(context, resId, imageView, new RequestOptions().dontTransform());
    }

    /**
     * An animated GIF from the app's drawables.
     */
    public static void loadGifResource(Context context, int resId, ImageView imageView) {
        RequestManager manager = manager(context, imageView);
        if (manager != null) {
            // asGif decodes the resource as an animated GIF; no placeholder or transform is set.
            manager.asGif().load(resId).into(imageView);
        }
    }

    // ---- helpers ----

    private static void load(Context context, String url, ImageView imageView, int placeholderRes, RequestOptions options) {
        RequestManager manager = manager(context, imageView);
        if (manager == null) {
            return;
        }
        // The placeholder comes from the view's own context, not from the context passed in.
        Drawable placeholder = placeholder(imageView.getContext(), placeholderRes);
        // One drawable is used while loading, on error, and as Glide's fallback when url is null.
        manager.load(url)
                .apply(options.placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(imageView);
    }

    private static void loadNoPlaceholder(Context context, String url, ImageView imageView) {
        RequestManager manager = manager(context, imageView);
        if (manager != null) {
            manager.load(url).apply(new RequestOptions().dontTransform()).into(imageView);
        }
    }

    private static void loadRes(Context context, int resId, ImageView imageView, RequestOptions options) {
        RequestManager manager = manager(context, imageView);
        if (manager == null) {
            return;
        }
        // The options are applied as given, with no placeholder added.
        manager.load(resId).apply(options).into(imageView);
    }

    /**
     * Glide for the view's context, or null when there is no view or its activity is gone.
     */
    private static RequestManager manager(Context context, ImageView imageView) {
        if (imageView == null) {
            return null;
        }
        // A null context falls back to the view's context. An application context has no activity,
        // so the load still goes ahead.
        Context ctx = context != null ? context : imageView.getContext();
        Activity activity = findActivity(ctx);
        // Glide.with rejects a destroyed activity, so such requests stop here.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return null;
        }
        return Glide.with(ctx);
    }

    private static Activity findActivity(Context context) {
        // Walks the wrapper chain, because a view's context may wrap its activity; it returns null
        // at the first context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static Drawable placeholder(Context context, int resId) {
        // A missing drawable gives the grey fill, the same as a resource id of 0.
        Drawable drawable = resId != 0 ? ContextCompat.getDrawable(context, resId) : null;
        return drawable != null ? drawable : new ColorDrawable(PLACEHOLDER_COLOR);
    }

    /**
     * Centre-crop with rounded corners; radius is a dimension resource id (an id is a large
     * number, 0x01000000 and up) or a radius in pixels.
     */
    private static RequestOptions rounded(Context context, int radius) {
        // A dimension id is read in pixels; any smaller value is used as pixels as it is.
        int px = radius >= 0x01000000 ? context.getResources().getDimensionPixelSize(radius) : radius;
        if (px <= 0) {
            return RequestOptions.centerCropTransform();
        }
        // CenterCrop runs first, so the corners are rounded on the cropped picture.
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(px));
    }

    private static int dp(Context context, float dp) {
        // Adds 0.5 before the int cast so the result rounds: 8 dp at density 2.75 is 22.0, which
        // gives 22.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
