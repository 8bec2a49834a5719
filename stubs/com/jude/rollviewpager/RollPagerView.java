// Stand-in for com.jude.rollviewpager.RollPagerView (RollViewPager 1.4.6):
// a FrameLayout holding a ViewPager and a hint view at the bottom (white dots unless replaced;
// setHintView(null) removes it). With a play delay > 0
// it turns to the next page every delay ms (paused while touched or detached); page changes go to
// the HintViewDelegate (by default: the hint view's initView/setCurrent) as real page indexes.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.lang.reflect.Field;

public class RollPagerView extends FrameLayout {

    /** Draws the hint for the pager: initView once per data set, setCurrentPosition on each page change. */
    public interface HintViewDelegate {
        void setCurrentPosition(int position, HintView hintView);

        void initView(int length, int gravity, HintView hintView);
    }

    private static final HintViewDelegate DEFAULT_DELEGATE = new HintViewDelegate() {
        @Override
        public void setCurrentPosition(int position, HintView hintView) {
            if (hintView != null) {
                hintView.setCurrent(position);
            }
        }

        @Override
        public void initView(int length, int gravity, HintView hintView) {
            if (hintView != null) {
                hintView.initView(length, gravity);
            }
        }
    };

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PagerAdapter mAdapter;
    private HintView mHintView;
    private HintViewDelegate mHintViewDelegate = DEFAULT_DELEGATE;
    private int mHintGravity = Gravity.CENTER;
    private int mDelay;
    private boolean mTouching;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            if (mDelay > 0 && count > 1 && !mTouching) {
                int next = mViewPager.getCurrentItem() + 1;
                if (next >= count && mAdapter instanceof LoopPagerAdapter) {
                    mViewPager.setCurrentItem(((LoopPagerAdapter) mAdapter).getStartPosition(), false);
                } else {
                    mViewPager.setCurrentItem(next >= count ? 0 : next, true);
                }
            }
            schedule();
        }
    };

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            initHint();
            schedule();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub passes attrs only to FrameLayout. The library's RollPagerView also reads its own
     * XML attributes here, such as the play delay and the hint gravity and colors, so those layout
     * settings have no effect in this stub.
     */
    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mHintViewDelegate.setCurrentPosition(realPosition(position), mHintView);
            }
        });
        setHintView(new ColorPointHintView(context, Color.WHITE, 0x88FFFFFF));
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataObserver);
            if (adapter instanceof LoopPagerAdapter) {
                mViewPager.setCurrentItem(((LoopPagerAdapter) adapter).getStartPosition(), false);
            }
        }
        initHint();
        schedule();
    }

    /** Null removes the hint. A HintView that is a View is shown along the bottom edge. */
    public void setHintView(HintView hintView) {
        if (mHintView instanceof View) {
            removeView((View) mHintView);
        }
        mHintView = hintView;
        if (hintView instanceof View) {
            int padding = Math.round(8 * getResources().getDisplayMetrics().density);
            View view = (View) hintView;
            view.setPadding(padding, padding, padding, padding);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        initHint();
    }

    public void setHintViewDelegate(HintViewDelegate delegate) {
        mHintViewDelegate = delegate != null ? delegate : DEFAULT_DELEGATE;
    }

    /** Milliseconds between automatic page turns; 0 or less stops them. */
    public void setPlayDelay(int delay) {
        mDelay = delay;
        schedule();
    }

    /** Duration of a page-turn scroll in milliseconds. */
    public void setAnimationDurtion(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Interpolator easeOut = new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            };
            field.set(mViewPager, new Scroller(getContext(), easeOut) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception ignored) {
            // ViewPager internals differ: keep its own duration.
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }

    private void schedule() {
        mHandler.removeCallbacks(mPlayTask);
        if (mDelay > 0 && mAdapter != null && mAdapter.getCount() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mPlayTask, mDelay);
        }
    }

    private void initHint() {
        int count = realCount();
        mHintViewDelegate.initView(count, mHintGravity, mHintView);
        if (count > 0) {
            mHintViewDelegate.setCurrentPosition(realPosition(mViewPager.getCurrentItem()), mHintView);
        }
    }

    private int realCount() {
        if (mAdapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) mAdapter).getRealCount();
        }
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private int realPosition(int position) {
        int count = realCount();
        return count == 0 ? 0 : position % count;
    }
}
