/*
 * Checks where the launcher's splash screen goes next. With no stored session it goes to login,
 * and when the server accepts the stored session it goes to the main screen. When a fresh server
 * refuses that session it goes back to login. Tapping the splash picture opens the main screen
 * carrying the splash link. Each splash is built through an ActivityController kept in opened, so
 * tearDown closes every one even after a failed assertion.
 */
package com.jaldavia.mobile.ui.launch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.app.R;
import com.jaldavia.home.MainActivity;
import com.jaldavia.user.login.LoginActivity;
import com.pelmebex.voicelive.ImageTags;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Splash controllers of the current test in start order; the second test reads index 1 as its
     * second splash.
     */
    private final List<ActivityController<SplashActivity>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<SplashActivity> splash : opened) splash.close();
        // The splash loads its image, after which the next test's application could not set Glide's view tag.
        ImageTags.reset();
    }

    private static Intent launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The package's launcher intent, so the tests start the splash as the launcher would; the
        // first test checks it names SplashActivity.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Launches the splash and waits for the screen it goes on to. */
    private String next() {
        // setup() drives the activity through create, start and resume, so the splash begins its
        // work at once.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch()).setup();
        opened.add(controller);
        SplashActivity splash = controller.get();
        assertTrue(Serving.await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        // The start is only peeked while waiting and taken here, so a later read on the same
        // splash sees only newer starts.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutAStoredSessionTheLauncherGoesToLogin() {
        assertEquals(SplashActivity.class.getName(), launch().getComponent().getClassName());

        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void aStoredSessionSignsInAgainUnlessTheServerRefusesIt() {
        StandInServer server = Serving.start();
        try {
            // Signing in leaves a stored session, which the next splash picks up.
            Serving.signIn(server, "8000001", "abc123", 10001L);
            assertEquals(MainActivity.class.getName(), next());

            server.stop();
            // Against a freshly started server the stored session is refused, so this splash goes
            // to login.
            server = Serving.start();
            assertEquals(LoginActivity.class.getName(), next());
            // The splash picture's countdown, shown meanwhile, opens no main screen over the login.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Drains everything the second splash started during those five seconds; none of it
            // may be MainActivity.
            for (Intent i; (i = shadowOf(opened.get(1).get()).getNextStartedActivity()) != null; ) {
                assertNotEquals(MainActivity.class.getName(), i.getComponent().getClassName());
            }
        } finally {
            // server was reassigned above, so this stops whichever server is running, the fresh
            // one if the body got that far.
            server.stop();
        }
    }

    @Test
    public void aTappedSplashLinkOpensItsPageOverTheMainScreen() {
        StandInServer server = Serving.start();
        try {
            // The server's splash entry is edited through reflection on its state field, set to
            // type 1 with a link before any splash starts.
            JSONObject splashVo = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "state"), "splash");
            splashVo.put("link", "https://pic.example/splash/page.html");
            splashVo.put("type", 1);
            Serving.signIn(server, "8000001", "abc123", 10001L);
            // The first start stores the splash picture, which the next start shows.
            assertEquals(MainActivity.class.getName(), next());
            // Serving.answered(server) must hold after each splash start before the test goes on.
            assertTrue(Serving.answered(server));

            ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch()).setup();
            opened.add(controller);
            assertTrue(Serving.answered(server));
            // Tapping the picture view of the second splash must start MainActivity with the link
            // passed as main_url.
            controller.get().findViewById(R.id.iv_activity).performClick();
            Intent main = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals("https://pic.example/splash/page.html", main.getStringExtra("main_url"));
        } finally {
            server.stop();
        }
    }
}
