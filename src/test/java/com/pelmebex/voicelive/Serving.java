package com.pelmebex.voicelive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jaldavia.service.api.user.IUserService;
import com.pelmebex.voicelive.standin.StandInServer;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: starts the stand-in server, points the app's server setting at it (as a user of a
 * test build would), waits for the app's asynchronous work and signs a seeded user in through the
 * app's own login.
 */
public final class Serving {

    private Serving() {
    }

    /** Starts the stand-in server and points the started app at it. Stop it in @After. */
    public static StandInServer start() {
        StandInServer server = StandInServer.start();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("server", Context.MODE_PRIVATE).edit()
                .putString("url", server.httpUrl()).putString("socket", server.wsUrl()).commit();
        UriProvider.init(1);
        return server;
    }

    /** Runs the main looper until done holds (at most 10 s). */
    public static boolean await(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Signs in with ID and password through the app's login control and waits for the session. */
    public static void signIn(StandInServer server, String erbanNo, String password, long uid) {
        CoreManager.getCore(IUserService.class).getMgr().getLoginCtrl().registerAccount(erbanNo, password);
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        assertTrue("signed in as " + uid, await(() -> auth.getCurrentUid() == uid && server.ticket(uid) != null
                && (auth.getTicket().equals(server.ticket(uid)) || auth.getTicket().equals(server.token(uid)))));
    }
}
