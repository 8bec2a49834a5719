/*
 * Robolectric tests of app-wide plumbing: BaseApp.activityStack, which tracks the screen in front
 * and the context it hands out, and the pay-entry screen's finish event on EventBus. The test
 * class itself subscribes, storing the event in payFinished.
 */
package com.jaldavia.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jaldavia.mobile.ui.launch.activity.SplashActivity;
import com.jaldavia.user.login.LoginActivity;
import com.pelmebex.voicelive.ImageTags;
import com.pelmebex.voicelive.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseAppTest {

    private CommonAction.OnWxPayFinish payFinished;

    @Subscribe
    public void onWxPayFinish(CommonAction.OnWxPayFinish event) {
        payFinished = event;
    }

    @After
    public void tearDown() {
        ImageTags.reset();
    }

    @Test
    public void dialogsGoToTheScreenInFrontAndNotToAClosedOne() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // The splash screen starts login; it is paused as in a real switch before login is created
        // from that intent.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        splash.pause();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, next).setup();

        // While login is resumed it is both the resumed activity and the context handed out.
        assertSame(login.get(), BaseApp.activityStack.getResumedActivity());
        assertSame(login.get(), BaseApp.activityStack.getAppContext());

        login.pause().stop().destroy();
        splash.stop().destroy();
        // With both screens destroyed no top activity remains, and the context falls back to the
        // Application.
        assertNull(BaseApp.activityStack.getTopActivity());
        assertSame(app, BaseApp.activityStack.getAppContext());
    }

    @Test
    public void closingTheWeChatPayPagePostsThePayFinish() {
        EventBus.getDefault().register(this);
        try {
            ActivityController<WXPayEntryActivity> pay = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).create();
            // The page finishes itself during create, yet the event waits for destroy.
            assertTrue(pay.get().isFinishing());
            assertNull(payFinished);

            pay.destroy();
            assertNotNull(payFinished);
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this instance
            // subscribed.
            EventBus.getDefault().unregister(this);
        }
    }
}
