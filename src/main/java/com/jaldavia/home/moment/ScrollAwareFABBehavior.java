/*
 * Slides a FloatingActionButton out of the way inside a CoordinatorLayout while nested content
 * scrolls, and brings it back when scrolling stops. The hidden flag is shared by the scroll
 * callbacks and the animation listener. It keeps a slide from being restarted on every scroll
 * step.
 */
package com.jaldavia.home.moment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    private boolean hidden = false;

    /**
     * CoordinatorLayout needs a constructor taking Context and AttributeSet to create a behavior
     * named in a layout file; both arguments are unused here.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        return shouldStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View target, int type) {
        handleStopNestedScroll(coordinatorLayout, child, target, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        handleNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    /**
     * Accepting vertical scrolls here is what lets the pre-scroll and stop callbacks reach this
     * behavior. Other axes fall back to the superclass decision.
     */
    public boolean shouldStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // Ensure we react to vertical scrolling
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    public void handleStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // Slides the button back only while hidden is set; hidden is set by the slide-out
        // animation listener and cleared by slideIn.
        if (hidden) {
            slideIn(child);
        }
    }

    /**
     * Any pre-scroll step starts the slide-out, whatever the sign of dx or dy. While hidden is
     * set, later steps do nothing.
     */
    public void handleNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        if (!hidden) {
            slideOut(child);
        }
    }

    /**
     * Shifts the button right by half its width plus its end margin. For example, width 56 and
     * margin 16 give 28 + 16 = 44, and for an odd width the integer division drops the half pixel.
     */
    private void slideOut(FloatingActionButton child) {
        ViewCompat.animate(child)
                .translationX(child.getWidth()/2 + getEndMargin(child))
                .setInterpolator(INTERPOLATOR)
                .withLayer()
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        // Set as soon as the slide starts, so a stop that arrives mid-animation
                        // still slides the button back.
                        hidden = true;
                    }
                    @Override
                    public void onAnimationCancel(View view) {
                        // A cancelled slide-out clears hidden, so the next scroll step can start
                        // it again.
                        hidden = false;
                    }
                    @Override
                    public void onAnimationEnd(View view) {
                        hidden = true;
                    }
                }).start();
    }

    private void slideIn(FloatingActionButton child) {
        // Cleared before animating so the next scroll can slide the button out again; no listener
        // is attached to the return slide.
        hidden = false;
        ViewCompat.animate(child)
                .translationX(0)
                .setInterpolator(INTERPOLATOR)
                .withLayer()
                .setListener(null)
                .start();
    }

    /**
     * A button without margin layout params counts as having no margin.
     */
    private int getEndMargin(View view) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) layoutParams).getMarginEnd();
        } else {
            return 0;
        }
    }
}
