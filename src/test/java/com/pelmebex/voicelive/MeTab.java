package com.pelmebex.voicelive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.core.service.SC;
import com.jaldavia.home.MainActivity;
import com.jaldavia.home.R;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.mobile.moment.MomentView;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.service.impl.connect.ConnectManager;
import com.pelmebex.voicelive.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: Alice (or another seeded user) signed in against the stand-in server and the main
 * screen opened the way login opens it (the home module service), on its me tab or another; the
 * screens reached from there are followed click by click, and close() ends them all.
 */
public final class MeTab {

    public final StandInServer server;
    public final MainActivity main;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /** Screens started but not yet taken by next(), oldest first. */
    private final List<Intent> started = new ArrayList<>();

    private MeTab(int tab) {
        this("8000001", 10001L, tab);
    }

    private MeTab(String erbanNo, long uid, int tab) {
        // Module services outlive a test here; their double-click guards read this clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        server = Serving.start();
        Serving.signIn(server, erbanNo, "abc123", uid);
        main = openMain(tab);
    }

    /** The main screen of the seeded user erbanNo (uid; password abc123) on tab (e.g. home_ll_hall). */
    public static MeTab signedIn(String erbanNo, long uid, int tab) {
        return new MeTab(erbanNo, uid, tab);
    }

    /** Alice's main screen on its me tab. */
    public static MeTab open() {
        return new MeTab(R.id.home_ll_me);
    }

    /** Alice's main screen on its hall tab (the one it opens on). */
    public static MeTab hall() {
        return new MeTab(R.id.home_ll_hall);
    }

    /** Alice's main screen on its moments tab, the server's feed shown. */
    public static MeTab moments() {
        MeTab me = new MeTab(R.id.home_iv_moments);
        assertTrue("the feed shows", Serving.await(() -> card(me.main, "今晚九点歌房见") != null));
        return me;
    }

    /** Opens the main screen (again) the way login does, with tab shown. */
    public MainActivity openMain(int tab) {
        Application app = RuntimeEnvironment.getApplication();
        SC.get(IHomeModuleSvr.class).openHome(app);
        MainActivity screen = next(MainActivity.class);
        screen.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Clicks the room titled title in the hall's list (the main screen on its hall tab) and opens the room screen it starts. */
    public RoomActivity room(String title) {
        assertTrue("the hall lists " + title, Serving.await(() -> withText(main.getWindow().getDecorView(), title) != null));
        View item = withText(main.getWindow().getDecorView(), title);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        return next(RoomActivity.class);
    }

    /** Clicks viewId on from and opens the screen the click started, which must be a cls. */
    public <T extends Activity> T click(Activity from, int viewId, Class<T> cls) {
        from.findViewById(viewId).performClick();
        return next(cls);
    }

    /** Clicks viewId on page and lets the screen settle (a ButterKnife click takes the next one after that). */
    public static void tap(Activity page, int viewId) {
        page.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view under root that shows text (or the clickable view around it) and lets the screen settle. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        assertTrue("shows " + text, v != null);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Opens the screen of type cls that was started last (waiting for it), found among the screens
     * started since the last one opened here (another may have been started after it).
     */
    public <T extends Activity> T next(Class<T> cls) {
        Intent[] found = new Intent[1];
        Serving.await(() -> (found[0] = takeStarted(cls)) != null);
        assertTrue(cls.getSimpleName() + " started; started: " + started, found[0] != null);
        return start(found[0], cls);
    }

    private Intent takeStarted(Class<?> cls) {
        // Robolectric keeps one list of the screens the app started and hands out the newest first.
        List<Intent> newer = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) newer.add(0, i);
        started.addAll(newer);
        for (int i = started.size() - 1; i >= 0; i--) {
            if (cls.getName().equals(started.get(i).getComponent().getClassName())) return started.remove(i);
        }
        return null;
    }

    private <T extends Activity> T start(Intent intent, Class<T> cls) {
        // On a device a screen's start is one message of the main looper, so an answer to a
        // request it sends comes after its views are attached; Robolectric runs the looper between
        // the steps, so the server holds its answers meanwhile.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        server.holdingAnswers(controller::setup);
        opened.add(controller);
        return controller.get();
    }

    /** The controller of a screen opened here, e.g. to pause and resume it. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> ActivityController<T> controller(T page) {
        for (ActivityController<? extends Activity> c : opened) if (c.get() == page) return (ActivityController<T>) c;
        throw new IllegalArgumentException("not opened here: " + page);
    }

    /** For @After: closes the dialogs and screens (the last opened first), the room socket and the server. */
    public void close() {
        // ButterKnife's click debouncing is enabled again by a post to this looper.
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = opened.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        ConnectManager.getInstance().disconnect();
        server.stop();
        ImageTags.reset();
    }

    /** The moment card showing content on the screen, or null. */
    public static MomentView card(Activity screen, String content) {
        return card(screen.getWindow().getDecorView(), content);
    }

    private static MomentView card(View view, String content) {
        if (view instanceof MomentView && view.isShown()) {
            TextView text = view.findViewById(R.id.tv_content);
            if (text != null && content.equals(text.getText().toString())) return (MomentView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MomentView found = card(((ViewGroup) view).getChildAt(i), content);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The visible texts of the screen. */
    public static List<String> texts(Activity page) {
        return texts(page.getWindow().getDecorView());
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

    /** The locked room titled title, clicked in the hall and opened with password: entered, its title shown. */
    public RoomActivity room(String title, String password) {
        RoomActivity room = room(title);
        Dialog pwd = Serving.dialog(room, com.jaldavia.mobile.room.avroom.fragment.InputPwdDialog.class, null);
        ((android.widget.EditText) pwd.findViewById(com.jaldavia.room.R.id.pic_login_input)).setText(password);
        pwd.findViewById(com.jaldavia.room.R.id.btn_confirm).performClick();
        TextView shown = room.findViewById(com.jaldavia.room.R.id.room_tv_title);
        assertTrue("entered " + title, Serving.await(() -> title.contentEquals(shown.getText()) && !pwd.isShowing()));
        return room;
    }
}
