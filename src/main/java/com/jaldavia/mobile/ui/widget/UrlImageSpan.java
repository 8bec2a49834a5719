package com.jaldavia.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;

/**
 * An inline picture in a text, centred on the text line: a drawable resource, or a picture loaded
 * from a URL (the placeholder, if any, shows until it arrives, then the TextView is redrawn).
 * setWidth / setHeight fix the drawn size in pixels; otherwise the picture's own size is used.
 */
public class UrlImageSpan extends DynamicDrawableSpan {
    private final Context context;
    private final String url;
    private final int resId;
    private final WeakReference<TextView> textViewRef;
    private Drawable resDrawable;
    private Drawable urlDrawable;
    private int width;
    private int height;

    /**
     * A drawable resource; 0 (no such drawable) draws nothing.
     */
    public UrlImageSpan(Context context, int resId) {
        this(context, null, null, resId);
    }

    public UrlImageSpan(Context context, String url, TextView textView) {
        this(context, url, textView, 0);
    }

    /**
     * A picture from url, shown in textView, with placeholderRes (0 for none) until it loads.
     */
    public UrlImageSpan(Context context, String url, TextView textView, int placeholderRes) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.url = url;
        this.resId = placeholderRes;
        this.textViewRef = new WeakReference<>(textView);
        if (!TextUtils.isEmpty(url)) {
            new Handler(Looper.getMainLooper()).post(this::load);
        }
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImgWidth(int width) {
        setWidth(width);
    }

    public void setImgHeight(int height) {
        setHeight(height);
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = urlDrawable;
        if (drawable == null) {
            if (resDrawable == null) {
                Drawable res = resId != 0 ? ContextCompat.getDrawable(context, resId) : null;
                resDrawable = res != null ? res : new ColorDrawable(Color.TRANSPARENT);
            }
            drawable = resDrawable;
        }
        int w = width > 0 ? width : Math.max(drawable.getIntrinsicWidth(), 0);
        int h = height > 0 ? height : Math.max(drawable.getIntrinsicHeight(), 0);
        drawable.setBounds(0, 0, w, h);
        return drawable;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        int h = drawable.getBounds().height();
        if (fm != null) {
            // Grow the line, if needed, to fit the picture centred on the text.
            Paint.FontMetricsInt font = paint.getFontMetricsInt();
            int center = (font.ascent + font.descent) / 2;
            fm.ascent = Math.min(font.ascent, center - h / 2);
            fm.top = Math.min(font.top, fm.ascent);
            fm.descent = Math.max(font.descent, center + h - h / 2);
            fm.bottom = Math.max(font.bottom, fm.descent);
        }
        return drawable.getBounds().right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt font = paint.getFontMetricsInt();
        int center = y + (font.ascent + font.descent) / 2;
        canvas.save();
        canvas.translate(x, center - drawable.getBounds().height() / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }

    private void load() {
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                urlDrawable = resource;
                refresh();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Lays the text out again, if it still holds this span, so the loaded picture shows.
     */
    private void refresh() {
        TextView textView = textViewRef.get();
        if (textView == null || !(textView.getText() instanceof Spanned)) {
            return;
        }
        Spanned spanned = (Spanned) textView.getText();
        if (spanned.getSpanStart(this) >= 0) {
            textView.setText(textView.getText());
        }
    }
}
