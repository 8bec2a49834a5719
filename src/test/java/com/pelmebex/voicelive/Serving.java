package com.pelmebex.voicelive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.impl.connect.ConnectManager;
import com.netease.nimlib.local.LocalIM;
import com.pelmebex.voicelive.standin.StandInServer;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.SingleClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: starts the stand-in server, points the app's server setting at it (as a user of a
 * test build would), waits for the app's asynchronous work, finds the dialogs it showed and signs a
 * seeded user in through the app's own login.
 */
public final class Serving {

    private Serving() {
    }

    /** Starts the stand-in server and points the started app at it. Stop it in @After. */
    public static StandInServer start() {
        // The room socket of an earlier test's app outlives that test's looper: close it first.
        ConnectManager.getInstance().disconnect();
        // EventBus's main-thread poster sends no new message while its last one is pending; an
        // earlier test's looper may have dropped that message, so send one to let it drain and rearm.
        ((Handler) ReflectionHelpers.getField(EventBus.getDefault(), "mainThreadPoster")).sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The screens' one-second tap guard is one for the whole process: its last tap may be
        // another test's on the same view. A tap on a view without an id takes its place.
        SingleClickUtils.isFastClick(new View(RuntimeEnvironment.getApplication()));
        // The IM stand-in lives as long as the process: each test's users start without messages.
        LocalIM.get().clearMessages();
        StandInServer server = StandInServer.start();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("server", Context.MODE_PRIVATE).edit()
                .putString("url", server.httpUrl()).putString("socket", server.wsUrl()).commit();
        UriProvider.init(1);
        return server;
    }

    /** Runs the main looper until done holds (at most 20 s: a busy machine answers slowly). */
    public static boolean await(BooleanSupplier done) {
        for (int i = 0; i < 400; i++) {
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

    /** Runs the main looper until none of the app's requests to server is under way and their answers are handled. */
    public static boolean answered(StandInServer server) {
        String calling = "OkHttp " + server.httpUrl() + "/";
        boolean done = await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith(calling)));
        shadowOf(Looper.getMainLooper()).idle();
        return done;
    }

    /** Signs in with ID and password through the app's login control and waits for the session. */
    public static void signIn(StandInServer server, String erbanNo, String password, long uid) {
        CoreManager.getCore(IUserService.class).getMgr().getLoginCtrl().idLogin(erbanNo, password);
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        assertTrue("signed in as " + uid, await(() -> auth.getCurrentUid() == uid
                && server.token(uid) != null && server.token(uid).equals(auth.getTicket())));
    }

    /** The dialogs shown over host so far (showing or not), in the order shown. */
    public static List<Dialog> dialogs(Activity host) {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (hostOf(d) == host) out.add(d);
        return out;
    }

    /**
     * Waits for a showing dialog of type over host that shows text (any with null) and gives the
     * last shown one; fails naming the dialogs shown. The main screen's start-up popups (sign-in,
     * invite, new version...) may show after the one wanted, so the latest dialog is not it.
     */
    public static <T extends Dialog> T dialog(Activity host, Class<T> type, String text) {
        Dialog[] found = new Dialog[1];
        await(() -> {
            for (Dialog d : dialogs(host)) if (type.isInstance(d) && d.isShowing() && (text == null || shows(d, text))) found[0] = d;
            return found[0] != null;
        });
        if (found[0] == null) {
            List<String> shown = new ArrayList<>();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                shown.add(d.getClass().getSimpleName() + " over " + hostOf(d) + (d.isShowing() ? "" : " (closed)"));
            }
            throw new AssertionError("no " + type.getSimpleName() + (text == null ? "" : " showing \"" + text + "\"")
                    + " over " + host + "; dialogs shown: " + shown);
        }
        return type.cast(found[0]);
    }

    private static boolean shows(Dialog dialog, String text) {
        ArrayList<View> views = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : views) if (v.isShown() && text.contentEquals(((TextView) v).getText())) return true;
        return false;
    }

    private static Activity hostOf(Dialog dialog) {
        Context c = dialog.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** A form post to the stand-in server, as another device's app sends it; gives the answer. */
    public static com.alibaba.fastjson.JSONObject post(StandInServer server, String path, String form) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.httpUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return com.alibaba.fastjson.JSON.parseObject(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
    }

    /** fromUid (signed in on another device) sends toUid num of the gift giftId; gives the answer. */
    public static com.alibaba.fastjson.JSONObject gift(StandInServer server, long fromUid, long toUid, int giftId, int num) throws java.io.IOException {
        String ticket = server.ticket(fromUid) != null ? server.ticket(fromUid) : server.signIn(fromUid).getString("ticket");
        return post(server, "/gift/send", "uid=" + fromUid + "&ticket=" + ticket + "&targetUid=" + toUid + "&giftId=" + giftId + "&giftNum=" + num);
    }
}
