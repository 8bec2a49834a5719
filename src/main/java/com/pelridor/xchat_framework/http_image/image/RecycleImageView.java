package com.pelridor.xchat_framework.http_image.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The ImageView that keeps track of whether it is currently being displayed.
 * When it is detached from the window, it removes its drawable.
 */
public class RecycleImageView extends AppCompatImageView {

    public RecycleImageView(Context context) {
        super(context);
    }

    public RecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clear the RecycleImageView's drawable when it is detached from the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        // Releasing the drawable here drops this view's display count, letting the bitmap be
        // recycled once nothing else shows or caches it.
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void setImageDrawable(Drawable newDrawable) {
        // This must be read before the swap, because getDrawable() returns the new drawable
        // afterwards.
        Drawable previousDrawable = getDrawable();

        super.setImageDrawable(newDrawable);
        // The new drawable is marked in use before the old one is released. Setting the same
        // drawable again moves its count 1 → 2 → 1 instead of through 0, which would recycle a
        // bitmap still on screen.
        setDrawableInUse(newDrawable, true);
        setDrawableInUse(previousDrawable, false);
    }

    /*
     * A drawable can be used by multiple ImageView. Only when it is being not
     * in use, can it be released. If the drawable is not a
     * RecycleBitmapDrawable, we can treat it as always displayed, so never
     * release it.
     */
    private static void setDrawableInUse(Drawable drawable, boolean inUse) {
        // Layers are walked recursively, so RecycleBitmapDrawables nested in LayerDrawables are
        // counted too. Other drawable types are left untouched.
        if (drawable instanceof RecycleBitmapDrawable) {
            ((RecycleBitmapDrawable) drawable).setDisplayed(inUse);
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int layerCount = layerDrawable.getNumberOfLayers();
            for (int i = 0; i < layerCount; i++) {
                Drawable layer = layerDrawable.getDrawable(i);
                setDrawableInUse(layer, inUse);
            }
        }
    }
}
