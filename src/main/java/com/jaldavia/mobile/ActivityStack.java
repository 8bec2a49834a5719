package com.jaldavia.mobile;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.dalvenix.core.util.DontProguardClass;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks activities through weak references, so this list never keeps a destroyed screen in
 * memory.
 */
public class ActivityStack {
    private List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> resumedActivity;
    private int startedCount = 0;

    @Nullable
    public Activity getResumedActivity() {
        return resumedActivity == null ? null : resumedActivity.get();
    }

    public void pushActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // An earlier entry for the same activity is removed so that it moves to the end. The break
        // is required because removing inside a for-each would throw
        // ConcurrentModificationException on the next step.
        for (WeakReference<Activity> activityWeakReference : activities) {
            Activity recorded = activityWeakReference.get();
            if (recorded != null && recorded == activity) {
                activities.remove(activityWeakReference);
                break;
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    public void removeActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            // Cleared references are pruned here too, so dead entries only leave the list on
            // removal calls.
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }

    public void onStarted() {
        startedCount++;
    }

    public void onStopped() {
        // Keeps the count from going negative if a stop arrives without a matching start.
        if (startedCount > 0) {
            startedCount--;
        }
    }

    public void setResumedActivity(Activity resumedActivity) {
        this.resumedActivity = new WeakReference<>(resumedActivity);
    }

    public void clearResumedActivity(Activity resumedActivity) {
        // A non-matching activity leaves the reference untouched. A match is cleared even while
        // it is finishing.
        if (this.resumedActivity == null) {
            return;
        }
        if (this.resumedActivity.get() == resumedActivity) {
            this.resumedActivity.clear();
            this.resumedActivity = null;
        }

    }

    /**
     * The most recently created activity that is still alive and not finishing, or null.
     */
    @Nullable
    public Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (isAlive(activities.get(i))) {
                return activities.get(i).get();
            }
        }
        return null;
    }

    /**
     * The context to show a dialog in: the resumed activity, else the top one; the application
     * only when no activity is alive.
     */
    public Context getAppContext() {
        if (isAlive(resumedActivity)) {
            return resumedActivity.get();
        }
        Activity top = getTopActivity();
        return top != null ? top : BaseApp.getAppContext();
    }

    private boolean isAlive(WeakReference<Activity> activity) {
        return activity != null && activity.get() != null && !activity.get().isFinishing();
    }


    /**
     * check activity is match.
     */
    @DontProguardClass
    public static abstract class Matcher {

        /**
         * check activity is match.
         *
         * @param activity target activity
         */
        public abstract boolean isMatch(Activity activity);
    }
}
