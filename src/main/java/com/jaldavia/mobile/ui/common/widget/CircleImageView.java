/*
 * Draws the view's drawable as a circle. onDraw turns the drawable into a bitmap through toBitmap,
 * sizes the circle to the padded content area, and paints it with a BitmapShader whose matrix
 * scales and centres that bitmap. The shader is cached together with the bitmap it was built for
 * and is rebuilt only when a different bitmap arrives. The matrix is recomputed on every draw, so
 * changes to size and padding take effect.
 */
package com.jaldavia.mobile.ui.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that draws its picture cropped to a circle (centre-crop into the largest circle
 * that fits the view).
 */
public class CircleImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    /**
     * The bitmap the cached shader wraps. onDraw compares it by identity to decide whether the
     * shader must be rebuilt.
     */
    private Bitmap shaderBitmap;
    private BitmapShader shader;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = toBitmap(getDrawable());
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // super.onDraw is never called, so a missing picture or a content area of zero size leaves
        // the view blank.
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;

        // Centre-crop the bitmap into the circle's square.
        float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Example: a 100x100 content area gives radius 50. A 400x200 bitmap gets scale 100/200 =
        // 0.5 and becomes 200x100. The translate then places its middle on the circle centre, and
        // the sides overflow the circle.
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        // toBitmap draws a new bitmap on every call for drawables that are not BitmapDrawables, so
        // for those the shader is rebuilt on each draw.
        if (bitmap != shaderBitmap) {
            shaderBitmap = bitmap;
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }
        // CLAMP would repeat edge pixels, but the centre-crop scale makes the bitmap cover the
        // circle's whole square, so no clamped edge shows.
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        canvas.drawCircle(cx, cy, radius, paint);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables (colours, shapes, GIF frames) are drawn into a bitmap first.
        int w = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicWidth();
        // A ColorDrawable reports no intrinsic size, so it is drawn into a 2x2 bitmap that the
        // shader stretches over the circle.
        int h = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicHeight();
        // Any other drawable without an intrinsic size yields null here, and onDraw then draws
        // nothing.
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
