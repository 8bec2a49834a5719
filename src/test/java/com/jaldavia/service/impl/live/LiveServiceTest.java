/*
 * Checks that entering a room through the room module joins the voice channel named by the room
 * id, and that leaving disconnects it. Setup follows the launch path: the launch intent starts
 * SplashActivity, and its next started activity is built as LoginActivity. The agreement dialog is
 * then accepted, and only after that is 10001 signed in and its socket awaited.
 */
package com.jaldavia.service.impl.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.mobile.ui.launch.activity.SplashActivity;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.user.R;
import com.jaldavia.user.login.LoginActivity;
import com.pelmebex.voicelive.ImageTags;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import io.agora.rtc.RtcEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveServiceTest {

    private StandInServer server;
    private ActivityController<SplashActivity> splash;
    private ActivityController<LoginActivity> login;
    private LoginActivity screen;

    @Before
    public void setUp() {
        server = Serving.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // The login screen is built from whatever intent the splash started.
        login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
        screen = login.get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // The agreement dialog is the latest dialog shown; its OK button is tapped before signing
        // in.
        agreement.findViewById(R.id.user_btn_agreement_ok).performClick();
        Serving.signIn(server, "8000001", "abc123", 10001L);
        assertTrue("socket signed in", Serving.await(() -> server.isConnected(10001L)));
    }

    @After
    public void tearDown() {
        // Controllers are closed only if setup got far enough to create them.
        if (login != null) login.close();
        if (splash != null) splash.close();
        server.stop();
        ImageTags.reset();
    }

    @Test
    public void enteringARoomJoinsItsVoiceChannelAndLeavingItLeaves() {
        ILiveService live = CoreManager.getCore(ILiveService.class);
        IRoomModulesSvr rooms = SC.get(IRoomModulesSvr.class);

        rooms.openRoom(screen, 10001L);
        // Owner 10001's room is 50001, and that id must be the channel of the most recently
        // created RtcEngine; the server then holds exactly one member in it.
        assertTrue("joined", Serving.await(() -> live.isConnected() && "50001".equals(RtcEngine.channelOfLastCreated())));
        assertEquals(1, server.roomMembers(50001L).size());

        rooms.leaveRoom();
        // Leaving disconnects the live service and clears the last created channel.
        assertTrue("left", Serving.await(() -> !live.isConnected() && RtcEngine.channelOfLastCreated() == null));
    }
}
