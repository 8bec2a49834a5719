/*
 * Checks application start-up under Robolectric without opening any screen. The first test takes
 * the Application that Robolectric created from the manifest and checks that this same instance
 * was handed to each library's context holder. It also checks that the config is debuggable and
 * set to the test environment, with the server URL taken from resources, and that ARouter can
 * supply its interceptor service. The second test checks that ServiceCenter returns each module
 * service and that the music service's launch starts MusicActivity from a plain activity.
 */
package com.pelmebex.voicelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.CoreApp;
import com.jaldavia.core.service.ServiceCenter;
import com.jaldavia.intimate.api.IIntimateModuleSvr;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.mobile.music.api.IMusicModulesSvr;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.music.MusicActivity;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The manifest's Application (BaseApplication, a TinkerApplication) starts and hands over to
 * BreathApp, whose onCreate runs init(1).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theManifestsApplicationStartsBreathApp() {
        // Robolectric builds the manifest's Application and runs its onCreate before the test
        // method, so start-up has already finished here.
        Application app = RuntimeEnvironment.getApplication();

        assertTrue(app instanceof BaseApplication);
        // assertSame rather than assertEquals, so every holder must keep that very instance.
        assertSame(app, BreathApp.gContext);
        // init(1): a debuggable build over the app's context
        assertSame(app, BasicConfig.INSTANCE.getAppContext());
        assertTrue(BasicConfig.INSTANCE.isDebuggable());
        assertSame(app, CoreApp.appContext);
        assertSame(app, BaseApp.getAppContext());
        assertNotNull(CoreManager.getCore(IUserCore.class));
        assertEquals(UriProvider.ENV_TEST, UriProvider.getEnv());
        // The expected URL comes from the app's own string resource, so changing server_url
        // changes what this test expects.
        assertEquals(app.getString(R.string.server_url), UriProvider.JAVA_WEB_URL);
        // ARouter's own route tables are registered before its init, which looks its interceptor
        // service up there (activity routes pass through it)
        assertNotNull(ARouter.getInstance().navigation(InterceptorService.class));
    }

    @Test
    public void serviceCenterGivesTheModuleServices() {
        ServiceCenter services = ServiceCenter.getInstance();

        assertNotNull(services.getService(IUserModuleSvr.class));
        assertNotNull(services.getService(IHomeModuleSvr.class));
        assertNotNull(services.getService(IRoomModulesSvr.class));
        assertNotNull(services.getService(IGiftModuleSvr.class));
        assertNotNull(services.getService(IIntimateModuleSvr.class));

        // the Kotlin module's route: the room's music bar opens the player through it
        try (ActivityController<Activity> room = Robolectric.buildActivity(Activity.class).setup()) {
            // A bare Activity built and set up by Robolectric is enough as the launch context; the
            // try-with-resources closes its controller afterwards.
            services.getService(IMusicModulesSvr.class).launchMusic(room.get());
            // getNextStartedActivity reads the intent Robolectric recorded, so only the target
            // class is checked, not that the player screen actually ran.
            assertEquals(MusicActivity.class.getName(),
                    shadowOf(room.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
