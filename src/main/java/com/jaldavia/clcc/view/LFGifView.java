/*
 * Plays an animated image decoded as an android.graphics.Movie, scaled to the available width and
 * clipped to a circle. onMeasure derives the scale and size, onLayout centers the frame, and
 * onDraw picks the frame from the uptime clock and schedules the next draw. The visible flag is
 * refreshed by layout and by the visibility callbacks. The loop schedules another draw only while
 * visible is true, and paused holds it on movieTime.
 */
package com.jaldavia.clcc.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.jaldavia.clcc.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 提供图片加载。
 */
public class LFGifView extends View {

    /**
     * Raw resource id of the source, or -1 when none was given.
     */
    private int gifResId;

    private Movie movie;

    /**
     * Frame position in milliseconds; it is kept while paused so that resuming continues from it.
     */
    private int movieTime = 0;

    private float scale;

    /**
     * Uptime in milliseconds that maps to movie time zero; 0 means not started yet.
     */
    private long startTime;

    private float offsetX;
    private float offsetY;
    private int viewHeight;
    private int viewWidth;

    private boolean visible = true;
    /**
     * Volatile so that a write from another thread is seen by onDraw.
     */
    private volatile boolean paused = false;

    private Path clipPath;//圆形裁剪的path

    public LFGifView(Context context) {
        this(context, null);
    }

    public LFGifView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.gifViewStyle);
    }

    public LFGifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    private void init(Context context, AttributeSet attrs, int defStyle) {
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Reads gif and paused from the GifView styleable, falling back to defStyle and then to
        // Widget_GifView.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.GifView, defStyle, R.style.Widget_GifView);
        gifResId = typedArray.getResourceId(R.styleable.GifView_gif, -1);
        paused = typedArray.getBoolean(R.styleable.GifView_paused, false);
        typedArray.recycle();

        // With no gif attribute, no movie is loaded and the view measures to its minimum size
        // until a setter supplies one.
        if (gifResId != -1) {
            movie = decodeMovie(gifResId);
        }
    }

    /**
     * Closes the stream even if decoding throws; a failure to close is ignored.
     */
    private Movie decodeMovie(int resId) {
        InputStream is = getResources().openRawResource(resId);
        try {
            return Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Calls requestLayout because the new movie's size changes the scale and the measured height.
     */
    public void setMovieResource(int movieResId) {
        this.gifResId = movieResId;
        movie = decodeMovie(gifResId);
        requestLayout();
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        requestLayout();
    }

    public Movie getMovie() {
        return movie;
    }

    public void setMovieTime(int time) {
        movieTime = time;
        invalidate();
    }

    /**
     * On resume, startTime is backdated by movieTime so the clock continues from the held frame: a
     * pause at 300 ms with uptime 10000 gives startTime 9700, and the next frame is again at 300
     * ms.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            startTime = android.os.SystemClock.uptimeMillis() - movieTime;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();

            int maxWidth = MeasureSpec.getSize(widthMeasureSpec);

            // Scale is maxWidth / movieWidth. A 200x100 movie in 400 px gives scale 2, viewWidth
            // 400 and viewHeight 200. The height spec is not consulted.
            scale = 1f / (movieWidth / (float) maxWidth);
            viewWidth = maxWidth;
            viewHeight = (int) (movieHeight * scale);

            setMeasuredDimension(viewWidth, viewHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(),
                    getSuggestedMinimumHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centers the scaled frame when the laid-out size exceeds the measured size; equal sizes
        // give offsets of 0.
        offsetX = (getWidth() - viewWidth) / 2.0f;
        offsetY = (getHeight() - viewHeight) / 2.0f;
        visible = getVisibility() == View.VISIBLE;
    }

    /**
     * 实现画布的圆形裁剪
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            canvas.save();//可将save()函数理解为保存当前画布的状态，save()之后画布的状态发生改变是不影响下次状态的，restore()则弹出之前状态。

            int width = getWidth();
            int height = getHeight();

            if (clipPath == null) {
                clipPath = new Path();
            } else {
                clipPath.reset();
            }
            // The circle is centred in the view with a radius of half the width, so a frame taller
            // than it is wide loses its top and bottom.
            clipPath.addCircle(width / 2, height / 2, width / 2, Path.Direction.CW);
            canvas.clipPath(clipPath);

            // Only the running branch advances time and asks for another frame; a paused view
            // draws the same frame once.
            if (!paused) {
                updateTime();
                drawFrame(canvas);
                invalidateIfVisible();
            } else {
                drawFrame(canvas);
            }
            canvas.restore();
        }
    }

    @SuppressLint("NewApi")
    private void invalidateIfVisible() {
        if (visible) {
            // On API 16 and later, postInvalidateOnAnimation aligns the next draw with the next
            // display frame.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                this.postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    /**
     * movieTime is elapsed uptime modulo duration, so playback loops: 2500 ms elapsed on a 1000 ms
     * movie gives 500.
     */
    private void updateTime() {
        long now = android.os.SystemClock.uptimeMillis();

        if (startTime == 0) {
            startTime = now;
        }

        int duration = movie.duration();

        // A zero duration would make the modulo divide by zero, so 1000 ms is used instead.
        if (duration == 0) {
            duration = 1000;
        }

        movieTime = (int) ((now - startTime) % duration);
    }

    /**
     * The canvas is scaled by scale, so the offsets are divided by it to land on the same screen
     * spot: an offsetX of 20 at scale 2 becomes 10.
     */
    private void drawFrame(Canvas canvas) {
        movie.setTime(movieTime);
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, offsetX / scale, offsetY / scale);
        canvas.restore();
    }

    /**
     * Each visibility callback updates visible and, if the view is now shown, restarts the redraw
     * loop that stopped while it was hidden.
     */
    @Override
    @SuppressLint("NewApi")
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        visible = screenState == SCREEN_STATE_ON;
        invalidateIfVisible();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == View.VISIBLE;
        invalidateIfVisible();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == View.VISIBLE;
        invalidateIfVisible();
    }

}
