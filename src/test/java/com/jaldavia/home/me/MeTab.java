package com.jaldavia.home.me;

import static org.junit.Assert.assertEquals;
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

import com.bumptech.glide.request.target.ViewTarget;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.MainActivity;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.service.impl.connect.ConnectManager;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Test helper: Alice signed in against the stand-in server, the main screen opened as login opens
 * it and its me tab shown; the pages reached from there are followed click by click.
 */
public final class MeTab {

    public final StandInServer server;
    public final MainActivity main;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private MeTab() {
        // Module services outlive a test here; their double-click guards read this clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        server = Serving.start();
        Serving.signIn(server, "8000001", "abc123", 10001L);
        Application app = RuntimeEnvironment.getApplication();
        SC.get(IHomeModuleSvr.class).openHome(app);
        main = start(shadowOf(app).getNextStartedActivity(), MainActivity.class);
        main.findViewById(R.id.home_ll_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static MeTab open() {
        return new MeTab();
    }

    /** Clicks viewId on from and opens the page the click started, which must be a cls. */
    public <T extends Activity> T click(Activity from, int viewId, Class<T> cls) {
        from.findViewById(viewId).performClick();
        return next(from, cls);
    }

    /** Clicks viewId on page and lets the screen settle (a ButterKnife click takes the next one after that). */
    public static void tap(Activity page, int viewId) {
        page.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the page from started last (waiting for it), which must be a cls. */
    public <T extends Activity> T next(Activity from, Class<T> cls) {
        Serving.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a page was started", intent);
        return start(intent, cls);
    }

    private <T extends Activity> T start(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // On a device a screen's start is one message of the main looper, so an answer to a
        // request it sends comes after its views are attached; Robolectric runs the looper between
        // the steps, so the server holds its answers meanwhile.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        server.holdingAnswers(controller::setup);
        opened.add(controller);
        return controller.get();
    }

    /** For @After: closes the pages and dialogs, the room socket and the server. */
    public void close() throws ReflectiveOperationException {
        // ButterKnife's click debouncing is enabled again by a post to this looper.
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) opened.get(i).pause().stop().destroy();
        }
        ConnectManager.getInstance().disconnect();
        server.stop();
        // The next test's application sets Glide's view tag id again, which Glide refuses once an
        // image was loaded.
        Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.set(null, false);
    }

    /** The visible texts of the page. */
    public static List<String> texts(Activity page) {
        List<String> out = new ArrayList<>();
        collect(page.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
