/*
 * Lets a pull-to-refresh layout pass sideways drags to its children. Each gesture's down point is
 * recorded. Once the finger has moved farther horizontally than both the touch slop and its
 * vertical travel, the rest of that gesture is left to the child; everything else goes through the
 * standard refresh logic.
 */
package com.jaldavia.home.moment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 横向滑动时不拦截事件的下拉刷新布局
 */
public class SmartSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Down coordinates are in pixels relative to this view; touchSlop is the platform's scaled
     * minimum move before a drag counts.
     */
    private int downX, downY, touchSlop;
    private boolean isDragging;

    public SmartSwipeRefreshLayout(@NonNull Context context) {
        super(context);
        initTouchSlop(context);
    }

    public SmartSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    private void initTouchSlop(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 手指滑动事件中，如果是右滑或者左滑，则不拦截该事件，交给子View处理
     * 否则交给父类判断是否拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //记录按下时的坐标，用于计算在onInterceptTouchEvent中的移动距离
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // isDragging clears only here and on cancel, so each new gesture starts undecided.
                isDragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                //如果已判定为横向拖动
                if (isDragging) {
                    return false;
                }
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                //计算x,y轴上移动的距离
                int dx = Math.abs(x - downX);
                int dy = Math.abs(y - downY);
                //判断:若x轴上移动的距离大于TouchSlop且大于y方向的移动距离，不拦截，交给子View处理
                if (dx > touchSlop && dx > dy) {
                    isDragging = true;
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                isDragging = false;
                break;
            }
        }
        // Down events also reach the parent so it can record its own start point for a vertical
        // pull.
        return super.onInterceptTouchEvent(ev);
    }
}
