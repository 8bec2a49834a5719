/*
 * Drives the app from its launcher intent through the splash screen, the login screen (agreement,
 * then ID and password of a seeded user) and the main screen against the local test server,
 * printing each screen's visible texts and saving a PNG of it. Serving.start must run first so the
 * app reads the test server's address from its preferences. Each step builds the next started
 * activity with open and taps with click; both drain the main looper so posted work finishes
 * before the next step looks at the screen. The finally block stops the server even when a step
 * throws.
 */
package com.pelmebex.voicelive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldavia.user.R;
import com.pelmebex.voicelive.standin.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not one of the tests): starts the stand-in server and the app from
 * its manifest, and goes on as a user would (agreement, ID login of a seeded user, main screen),
 * printing each screen's visible texts and saving its screenshot under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() {
        StandInServer server = Serving.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName() + ", server " + server.httpUrl());
            // The launch intent names the manifest's launcher activity; activityClass loads that
            // component's class so Robolectric can build it.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // setup() takes the activity through create, start, resume and visible, so its views
            // are attached and laid out before print draws them.
            Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
            print(splash, "");
            // getNextStartedActivity removes the intent from the shadow's queue, so it can be read
            // only once; if the splash started nothing it gives null and open fails on
            // getComponent.
            Activity login = open(shadowOf(splash).getNextStartedActivity());
            // The agreement dialog is optional: if the latest dialog is absent or already closed,
            // login goes on without tapping it.
            Dialog agreement = ShadowDialog.getLatestDialog();
            if (agreement != null && agreement.isShowing()) {
                print(agreement.getWindow().getDecorView(), "LoginActivity-agreement");
                click(agreement.findViewById(R.id.user_btn_agreement_ok));
            }
            print(login, "");
            // the seeded user Alice signs in with her ID and password
            click(login.findViewById(R.id.btn_agreement));
            click(login.findViewById(R.id.user_new_login_ll_third_id));
            ((TextView) login.findViewById(R.id.user_new_login_et_id)).setText("8000001");
            ((TextView) login.findViewById(R.id.user_new_login_et_password)).setText("abc123");
            print(login, "LoginActivity-id");
            click(login.findViewById(R.id.user_new_login_tv_login));
            Intent[] next = new Intent[1];
            // Login answers asynchronously, so await polls; the lambda keeps the intent in the
            // one-slot array because a second getNextStartedActivity call would no longer return
            // it.
            Serving.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
            Activity main = open(next[0]);
            // The result of await is ignored: if the room title never shows within the wait, the
            // main screen is printed as it stands.
            Serving.await(() -> texts(main.getWindow().getDecorView()).contains("Alice的歌房"));
            print(main, "");
        } finally {
            server.stop();
        }
    }

    /**
     * Idling after setup lets work posted during onCreate or onResume run before the caller reads
     * the screen.
     */
    private static Activity open(Intent intent) {
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Class.forName gives Class<?>, so the cast is unchecked; a class that is not an Activity
     * would only fail later, inside buildActivity.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * An empty name falls back to the activity's simple class name, which also becomes the
     * screenshot's file name.
     */
    private static void print(Activity activity, String name) {
        print(activity.getWindow().getDecorView(), name.isEmpty() ? activity.getClass().getSimpleName() : name);
    }

    private static void print(View root, String name) {
        System.out.println("Screen: " + name);
        System.out.print(texts(root));
        // A view that was never laid out has width or height 0 and createBitmap rejects a zero
        // size, so each side is raised to at least 1; a 0x0 root gives a 1x1 image.
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and a second screen with the same name
        // overwrites the earlier PNG.
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("  screenshot: " + file.getAbsolutePath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Walks the tree depth first, one two-space-indented line per non-empty TextView; a view that
     * is not VISIBLE returns at once, so its whole subtree is skipped even where children are
     * themselves visible.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
