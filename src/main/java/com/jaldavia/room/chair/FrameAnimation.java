/*
 * Plays a frame-by-frame animation on an ImageView by chaining Runnables through the view's
 * postDelayed: each run sets the view background to one drawable id and posts the run for the next
 * frame. Four stepping modes differ only in how the delay before each frame is chosen and in
 * whether they wrap around or stop at the last frame; start uses the fixed-rate mode. Pausing does
 * not remove the posted runnable. The next run sees the paused flag, records its mode in
 * pendingType and its frame in pendingFrame, and stops the chain, and resume restarts that same
 * mode from the recorded frame. The frames array must not be empty: lastIndex would be -1 and
 * frames[0] would throw inside the posted runnable.
 */
package com.jaldavia.room.chair;

import android.widget.ImageView;

public class FrameAnimation {
    private ImageView imageView;
    private int[] frames;
    /**
     * Delay in milliseconds between frames in the fixed-rate and timed modes; ChairItem passes 80.
     */
    private int frameDelay;
    /**
     * frames.length - 1; reaching this index ends a cycle.
     */
    private int lastIndex;
    /**
     * Read only by the durations and fixed-rate modes; the other two always wrap back to frame 0.
     */
    private boolean loop;
    private AnimationListener listener;
    /**
     * When greater than 0 it replaces the normal delay once cycleComplete is set.
     */
    private int customDelay;
    private boolean paused;
    /**
     * 0 means nothing is pending; 1 to 4 identify the mode to restart, in the order advanceFrame,
     * advanceFrameTimed, advanceFrameByDurations, advanceFrameAtFixedRate.
     */
    private int pendingType;
    private int pendingFrame;
    private boolean cycleComplete;
    /**
     * Per-frame delays in milliseconds, indexed by frame number.
     */
    private int[] durations;

    public FrameAnimation(ImageView imageView, int[] frames, int frameDelay, boolean loop) {
        this.imageView = imageView;
        this.frames = frames;
        this.frameDelay = frameDelay;
        lastIndex = frames.length - 1;
        this.loop = loop;
    }

    public void start() {
        advanceFrameAtFixedRate(0);
    }

    private void advanceFrame(final int frameIndex) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Returning without posting ends the chain, so this runnable is the last one until
                // resume.
                if (paused) {
                    pendingType = 1;
                    pendingFrame = frameIndex;
                    return;
                }
                if (frameIndex == 0 && listener != null) {
                    listener.onStart();
                }
                imageView.setBackgroundResource(frames[frameIndex]);
                if (frameIndex == lastIndex) {
                    if (listener != null) {
                        listener.onLoop();
                    }
                    cycleComplete = true;
                    // This mode never clears cycleComplete, so after the first full cycle every
                    // frame waits customDelay when that is greater than 0.
                    advanceFrame(0);
                } else {
                    advanceFrame(frameIndex + 1);
                }
            }
        }, cycleComplete && customDelay > 0 ? customDelay : durations[frameIndex]);
    }

    private void advanceFrameTimed(final int frameIndex) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    if (paused) {
                        pendingType = 2;
                        pendingFrame = frameIndex;
                    }
                    return;
                }
                // Clearing the flag here means only the wait before frame 0 uses customDelay; e.g.
                // with frameDelay 80 and customDelay 500, frames step every 80 ms with a 500 ms
                // pause between cycles.
                cycleComplete = false;
                if (frameIndex == 0 && listener != null) {
                    listener.onStart();
                }
                imageView.setBackgroundResource(frames[frameIndex]);
                if (frameIndex == lastIndex) {
                    if (listener != null) {
                        listener.onLoop();
                    }
                    cycleComplete = true;
                    advanceFrameTimed(0);
                } else {
                    advanceFrameTimed(frameIndex + 1);
                }
            }
        }, cycleComplete && customDelay > 0 ? customDelay : frameDelay);
    }

    private void advanceFrameByDurations(final int frameIndex) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    if (paused) {
                        pendingType = 3;
                        pendingFrame = frameIndex;
                    }
                    return;
                }
                if (frameIndex == 0 && listener != null) {
                    listener.onStart();
                }
                imageView.setBackgroundResource(frames[frameIndex]);
                if (frameIndex == lastIndex) {
                    // Without looping the chain ends on the last frame: onEnd is called and
                    // nothing more is posted.
                    if (loop) {
                        if (listener != null) {
                            listener.onLoop();
                        }
                        advanceFrameByDurations(0);
                    } else {
                        if (listener != null) {
                            listener.onEnd();
                        }
                    }
                } else {
                    advanceFrameByDurations(frameIndex + 1);
                }
            }
        }, durations[frameIndex]);
    }

    private void advanceFrameAtFixedRate(final int frameIndex) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    if (paused) {
                        pendingType = 4;
                        pendingFrame = frameIndex;
                    }
                    return;
                }
                if (frameIndex == 0 && listener != null) {
                    listener.onStart();
                }
                // The frame goes into the background, not the image drawable, so any image set on
                // the view stays drawn on top of it.
                imageView.setBackgroundResource(frames[frameIndex]);
                if (frameIndex == lastIndex) {
                    if (loop) {
                        if (listener != null) {
                            listener.onLoop();
                        }
                        advanceFrameAtFixedRate(0);
                    } else {
                        if (listener != null) {
                            listener.onEnd();
                        }
                    }
                } else {
                    advanceFrameAtFixedRate(frameIndex + 1);
                }
            }
        }, frameDelay);
    }

    /**
     * Only pauses; the already posted runnable still fires once and records its pending frame.
     */
    public void release() {
        pause();
    }

    public void pause() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Does nothing unless paused. If the paused runnable has not fired yet, pendingType is still 0
     * and the switch starts nothing; that runnable then sees paused cleared and simply continues,
     * so no second chain is started.
     */
    public void resume() {
        if (paused) {
            paused = false;
            switch (pendingType) {
                case 1:
                    advanceFrame(pendingFrame);
                    break;
                case 2:
                    advanceFrameTimed(pendingFrame);
                    break;
                case 3:
                    advanceFrameByDurations(pendingFrame);
                    break;
                case 4:
                    advanceFrameAtFixedRate(pendingFrame);
                    break;
            }
            pendingType = 0;
        }
    }

    public static interface AnimationListener {

        void onStart();

        void onEnd();

        void onLoop();

    }

}
