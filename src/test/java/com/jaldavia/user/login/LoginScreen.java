package com.jaldavia.user.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.user.R;
import com.pelmebex.voicelive.ImageTags;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Test helper: the login screen as a user drives it. Opened through the user module's starter
 * (what the splash, a kick-off and a logout call), on first run the agreement dialog is accepted.
 */
public final class LoginScreen {

    private static final List<ActivityController<LoginActivity>> OPENED = new ArrayList<>();

    public final LoginActivity activity;

    private LoginScreen(LoginActivity activity) {
        this.activity = activity;
    }

    /** Opens the login screen; accepts the agreement dialog when it shows. */
    public static LoginScreen open() {
        return open(true);
    }

    public static LoginScreen open(boolean acceptAgreement) {
        Application app = RuntimeEnvironment.getApplication();
        SC.get(IUserModuleSvr.class).openLoginPage(app, 0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        OPENED.add(controller);
        idle();
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (acceptAgreement && agreement instanceof PrivateDialog && agreement.isShowing()) {
            click(agreement.findViewById(R.id.user_btn_agreement_ok));
        }
        return new LoginScreen(controller.get());
    }

    /**
     * For @After: destroys the screens opened (their presenters leave the event bus) and lets the
     * next test's app set Glide's view tag again (an image loaded here marked it used, after which
     * BreathApp.onCreate could not).
     */
    public static void closeAll() {
        for (ActivityController<LoginActivity> controller : OPENED) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        OPENED.clear();
        ImageTags.reset();
    }

    /** Ticks the agreement box of the home page (it gates every way of signing in). */
    public LoginScreen agree() {
        click(R.id.btn_agreement);
        return this;
    }

    /** The page on show (the one page fragment added and not hidden). */
    public Fragment page() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getView() != null) return f;
        }
        return null;
    }

    public View view(int id) {
        View v = page().requireView().findViewById(id);
        assertNotNull("view on " + page(), v);
        return v;
    }

    public void click(int id) {
        click(view(id));
    }

    public void type(int id, String text) {
        ((TextView) view(id)).setText(text);
        idle();
    }

    /** Types phone, asks for its SMS code and types the code the server sent. */
    public void typePhoneAndCode(StandInServer server, String phone) {
        type(R.id.user_new_login_et_phone, phone);
        click(R.id.user_new_login_tv_get_verify_code);
        assertTrue(Serving.await(() -> server.lastSmsCode(phone) != null));
        type(R.id.user_new_login_et_verify_code, server.lastSmsCode(phone));
    }

    /** The back key. */
    public void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** A click; ButterKnife lets the next one through only once the main looper ran. */
    public static void click(View v) {
        v.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the row showing text in the latest dialog (a list of choices). */
    public static void clickInDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text,
                View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no " + text + " in the dialog", found.isEmpty());
        View row = found.get(0);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) row = (View) row.getParent();
        click(row);
    }

    /** The user takes their time (the screen drops a second login within a second). */
    public static void pause(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Waits for a toast with text (another toast may come after it); true when it came. */
    public static boolean awaitToast(String text) {
        return Serving.await(() -> ShadowToast.showedToast(text));
    }

    /** Waits until the screen started another activity; its class name, or null. */
    public String awaitNextActivity() {
        Intent[] next = new Intent[1];
        Serving.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0] == null ? null : next[0].getComponent().getClassName();
    }
}
