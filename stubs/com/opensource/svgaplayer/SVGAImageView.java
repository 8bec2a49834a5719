// Stand-in for SVGAPlayer 2.x (not served): SVGAImageView, an ImageView that plays the
// SVGADrawable set on it. The drawable has no frames, so a playing with a loop count (setLoops(n),
// n > 0) ends at once: on the main thread, right after the caller's own code, the view stops and
// tells its callback onFinished(). Loops 0 (the default) means endless, as in the library: the
// view is animating until stopAnimation.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = this::finishAnimation;
    private int loops;
    private boolean clearsAfterStop = true;
    private SVGACallback callback;
    private boolean animating;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How many times the animation plays; 0 = endless. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    /** Whether the canvas is cleared when the animation stops (default true). */
    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Plays the SVGADrawable set with setImageDrawable; does nothing without one. */
    public void startAnimation() {
        SVGADrawable drawable = getSVGADrawable();
        if (drawable == null) {
            return;
        }
        handler.removeCallbacks(finish);
        drawable.setCleared(false);
        animating = true;
        if (loops > 0) {
            handler.post(finish);
        }
    }

    /** Stops; the canvas is cleared when clearsAfterStop is set. */
    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        handler.removeCallbacks(finish);
        animating = false;
        SVGADrawable drawable = getSVGADrawable();
        if (clear && drawable != null) {
            drawable.setCleared(true);
        }
    }

    private void finishAnimation() {
        animating = false;
        SVGADrawable drawable = getSVGADrawable();
        if (clearsAfterStop && drawable != null) {
            drawable.setCleared(true);
        }
        if (callback != null) {
            callback.onFinished();
        }
    }

    private SVGADrawable getSVGADrawable() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? (SVGADrawable) drawable : null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterStop);
    }
}
