/*
 * Checks that a push broadcast opens the screen its "type" extra selects, reading redirectUrl as a
 * room id or a web address. push() sends one broadcast and returns the activity start that
 * broadcast caused. One test runs signed in through MeTab.hall(); the other has only a server
 * started and no sign-in.
 */
package com.jaldavia.mobile.reciever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jaldavia.home.MainActivity;
import com.jaldavia.home.moment.topic.TopicActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.jaldavia.user.login.LoginActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E9: a push message opens the screen its type names (home or login, a room, a web page, the topics). */
@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {

    /** Broadcasts a push of type (with redirectUrl) and gives the screen it started. */
    private static Intent push(int type, String redirectUrl) {
        // Activity starts left over from earlier pushes are drained by the empty loop below, so
        // the start read afterwards belongs to this broadcast.
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        app.sendBroadcast(new Intent("Action").putExtra("type", type).putExtra("redirectUrl", redirectUrl));
        // The broadcast is delivered, and the receiver's activity start recorded, only once the
        // main looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue("type " + type + " opens a screen", started != null);
        return started;
    }

    @Test
    public void eachTypeOpensItsScreen() {
        // Closing me in finally keeps its signed-in state from reaching the other test even when
        // an assertion fails part way.
        MeTab me = MeTab.hall();
        try {
            assertEquals(MainActivity.class.getName(), push(1, null).getComponent().getClassName());
            Intent room = push(2, "10002");
            assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
            // The redirectUrl "10002" arrives as the ticket's room uid 10002L, so the string is
            // turned into a long.
            assertEquals(10002L, ((RoomTicket) room.getSerializableExtra("roomTicket")).getRoomUid());
            Intent web = push(3, "https://web.example/weekstar.html");
            assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("https://web.example/weekstar.html", web.getStringExtra("url"));
            // Type 4 ignores redirectUrl, which is passed as null here as it is for type 1.
            assertEquals(TopicActivity.class.getName(), push(4, null).getComponent().getClassName());
        } finally {
            me.close();
        }
    }

    @Test
    public void signedOutTheFirstTypeOpensTheLogin() {
        StandInServer server = Serving.start();
        try {
            // With only the server started and nobody signed in, type 1 ends at the login screen
            // rather than MainActivity.
            assertEquals(LoginActivity.class.getName(), push(1, null).getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
