package com.pelmebex.voicelive;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldavia.core.service.SC;
import com.jaldavia.home.MainActivity;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.service.impl.connect.ConnectManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: the main screen opened the way login opens it (the home module service) with its
 * me tab (or another tab) shown; entries of the tab are clicked and the screen they start is built.
 */
public final class MeTab {

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    public final MainActivity main;

    public MeTab() {
        this(com.jaldavia.home.R.id.home_ll_me);
    }

    /** The main screen with the tab of the bottom bar's view tab (e.g. home_ll_hall) shown. */
    public MeTab(int tab) {
        // Module services outlive a test here; their double-click guards read this clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        Application app = RuntimeEnvironment.getApplication();
        SC.get(IHomeModuleSvr.class).openHome(app);
        main = build(MainActivity.class, shadowOf(app).getNextStartedActivity());
        main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view id on the me tab and builds the screen it starts, which must be of type page. */
    public <T extends Activity> T open(int id, Class<T> page) {
        main.findViewById(id).performClick();
        return next(main, page);
    }

    /** Builds the next screen from activity, which must be of type page. */
    public <T extends Activity> T next(Activity from, Class<T> page) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        if (!page.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return build(page, intent);
    }

    private <T extends Activity> T build(Class<T> page, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(page, intent).setup();
        opened.add(0, c);
        return c.get();
    }

    /** The controller of a screen built here, e.g. to pause and resume it. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> ActivityController<T> controller(T page) {
        for (ActivityController<? extends Activity> c : opened) if (c.get() == page) return (ActivityController<T>) c;
        throw new IllegalArgumentException();
    }

    /** Closes every screen opened here and what the main screen started; call in @After. */
    public void close() {
        ConnectManager.getInstance().disconnect();
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        for (ActivityController<? extends Activity> c : opened) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        ImageTags.reset();
    }

    /** The visible texts of the screen. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The visible texts of the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The visible view under root that shows text, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Pulls the pull-to-refresh layout down with a finger, far enough to refresh. */
    public static void pull(View layout) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 5, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, x, 100, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, x, 900, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_UP, x, 900, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
