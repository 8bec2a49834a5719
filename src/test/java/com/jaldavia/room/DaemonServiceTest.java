/*
 * Checks that being in a room starts DaemonService, that while it runs a screen-off broadcast
 * opens a one-pixel activity which finishes on screen-on, and that leaving the room asks the
 * service to stop, after which screen-off opens nothing. Robolectric does not run started services
 * by itself, so the test builds the service from the recorded start intent and destroys it by
 * hand.
 */
package com.jaldavia.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.jaldavia.mobile.ui.other.OnePiexlActivity;
import com.jaldavia.room.top.more.RoomMoreDialog;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** C38: the room kept alive in the background while the user is in a room. */
@RunWith(RobolectricTestRunner.class)
public class DaemonServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MeTab me;
    /**
     * Set only once the start intent is seen, and cleared after the manual destroy so tearDown
     * does not destroy it twice.
     */
    private ServiceController<DaemonService> service;

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        me.close();
    }

    @Test
    public void inARoomTheScreenOffShowsOnePixelUntilItIsOnAgainAndLeavingStopsIt() {
        me = MeTab.hall();
        RoomActivity room = me.room("Alice的歌房");
        // A one-slot array lets the await's lambda hand the found intent back out.
        Intent[] started = new Intent[1];
        assertTrue(Serving.await(() -> (started[0] = next(true)) != null));
        // The system creates the started service.
        service = Robolectric.buildService(DaemonService.class, started[0]).create().startCommand(0, 1);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        OnePiexlActivity pixel = me.next(OnePiexlActivity.class);
        assertEquals(1, pixel.getWindow().getAttributes().width);
        assertEquals(1, pixel.getWindow().getAttributes().height);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(Serving.await(pixel::isFinishing));

        MeTab.tap(room, R.id.room_iv_more);
        Dialog more = Serving.dialog(room, RoomMoreDialog.class, null);
        more.findViewById(R.id.room_rl_exit).performClick();
        assertTrue(Serving.await(() -> !me.server.roomMembers(50001L).contains(10001L)));
        assertTrue(Serving.await(() -> next(false) != null));
        // The system ends the stopped service: the screen going off opens nothing now.
        service.destroy();
        service = null;
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every activity start recorded since then, checking that none is the pixel
        // activity; an intent without a component compares as null.
        for (Intent opened; (opened = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(OnePiexlActivity.class.getName(), opened.getComponent() == null ? null : opened.getComponent().getClassName());
        }
    }

    /** The next DaemonService start (or stop) the app asked for, or null. */
    private Intent next(boolean start) {
        // Each call consumes the recorded intents it looks at and skips those for other services,
        // so a later call sees only newer ones.
        for (Intent i; (i = start ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStoppedService()) != null; ) {
            if (DaemonService.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }
}
