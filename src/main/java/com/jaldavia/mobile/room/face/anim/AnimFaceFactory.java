/*
 * Turns a received face into a one-shot frame animation. The face is looked up by id in the face
 * core. Each frame is a UrlFrame that starts its own Glide load when created and draws nothing
 * until its bitmap arrives. The animation can therefore be returned and started at once, and
 * frames fill in as their pictures load.
 */
package com.jaldavia.mobile.room.face.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelridor.xchat_core.room.face.FaceInfo;
import com.pelridor.xchat_core.room.face.FaceReceiveInfo;
import com.pelridor.xchat_core.room.face.IFaceCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.List;

/**
 * Builds the animation of a face a room member sent: the face's own picture for a moment, then
 * the picture of each result (a die's side, a fruit…), the last one staying. The pictures are
 * loaded (Glide) into the frames as they arrive, at the size of the view that shows them. Null
 * when the face is not known (yet).
 */
public class AnimFaceFactory {
    /**
     * How long the face's own picture shows before the results.
     */
    private static final int FACE_FRAME_MS = 800;
    /**
     * How long each result picture shows. With two results, the whole animation runs 800 + 1500 +
     * 1500 = 3800 ms.
     */
    private static final int RESULT_FRAME_MS = 1500;

    private AnimFaceFactory() {
    }

    /**
     * Same as createFaceDrawable, including the null results.
     */
    public static AnimationDrawable createFaceAnim(FaceReceiveInfo info, Context context, int width, int height) {
        return createFaceDrawable(info, context, width, height);
    }

    @Nullable
    public static AnimationDrawable createFaceDrawable(FaceReceiveInfo info, Context context, int width, int height) {
        if (info == null || context == null) {
            return null;
        }
        FaceInfo face = CoreManager.getCore(IFaceCore.class).findFaceInfoById(info.getFaceId());
        if (face == null) {
            return null;
        }
        // A size of zero or less, for example a view not laid out yet, falls back to 120 by 120
        // pixels. That size is used both as the frames' intrinsic size and as the size requested
        // from Glide.
        int w = width > 0 ? width : 120;
        int h = height > 0 ? height : 120;
        AnimationDrawable animation = new AnimationDrawable();
        // Plays once and then stays on its last frame.
        animation.setOneShot(true);
        animation.addFrame(new UrlFrame(context, face.getPict(), w, h), FACE_FRAME_MS);
        List<Integer> results = info.getResultIndexes();
        // Null result indexes leave a single frame showing the face's picture.
        if (results != null) {
            for (Integer index : results) {
                animation.addFrame(new UrlFrame(context, face.getFacePath(index), w, h), RESULT_FRAME_MS);
            }
        }
        return animation;
    }

    /**
     * A frame that draws a picture from a URL once it is loaded (nothing before).
     */
    private static class UrlFrame extends Drawable {
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final int width;
        private final int height;
        private Bitmap bitmap;

        UrlFrame(Context context, String url, int width, int height) {
            this.width = width;
            this.height = height;
            // Loads against the application context, so the request is not tied to an activity's
            // lifecycle. The target requests a bitmap at the frame's size.
            Glide.with(context.getApplicationContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>(width, height) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    bitmap = resource;
                    // Asks the drawable's callback to redraw, so a picture that arrives while its
                    // frame is showing appears at once.
                    invalidateSelf();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // Dropped so that draw stops using a bitmap Glide may reuse or recycle.
                    bitmap = null;
                }
            });
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Draws nothing until the bitmap has loaded, or after it is cleared or recycled.
            if (bitmap != null && !bitmap.isRecycled()) {
                Rect bounds = getBounds();
                // A null source rectangle scales the whole bitmap into whatever bounds the
                // container set.
                canvas.drawBitmap(bitmap, null, bounds, paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the frame is empty until it loads, and the pictures
            // may have transparent parts.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
