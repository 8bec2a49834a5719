/*
 * Follows the privacy link from a first launch's agreement dialog into the shared web page screen,
 * then checks its loading, title and back button. Activities are built by hand with Robolectric,
 * each intent taken from the one before. The package's launch intent starts the splash, the
 * splash's next start becomes the login screen, and the link's start becomes the web page. open
 * records every controller so that tearDown can close them newest first and then reset ImageTags.
 */
package com.jaldavia.mobile.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.launch.activity.SplashActivity;
import com.jaldavia.user.login.LoginActivity;
import com.pelmebex.voicelive.ImageTags;
import com.pelridor.xchat_core.WebUrl;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    /**
     * Controllers are kept in the order they were opened, and tearDown walks the list backwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).close();
        ImageTags.reset();
    }

    @Test
    public void theAgreementsPrivacyLinkOpensThePolicyPageUnderItsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Setting up the splash is what starts the login screen, whose intent is read from the
        // splash next.
        SplashActivity splash = open(Robolectric.buildActivity(SplashActivity.class, launch));
        open(Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()));
        // The latest dialog is the agreement dialog raised on the login screen. Its first
        // clickable span is the privacy link, as the loaded URL below confirms.
        TextView agreement = ShadowDialog.getLatestDialog().findViewById(com.jaldavia.user.R.id.user_tv_agreement1);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);

        // The span starts its screen through the application, so the next started intent is read
        // from there.
        Intent policy = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), policy.getComponent().getClassName());
        CommonWebViewActivity page = open(Robolectric.buildActivity(CommonWebViewActivity.class, policy));
        WebView web = page.findViewById(R.id.web_view);
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals(WebUrl.PRIVACY_PROTOCOL_URL, shadowWeb.getLastLoadedUrl());

        // A title reported through the chrome client replaces the toolbar title.
        shadowWeb.getWebChromeClient().onReceivedTitle(web, "隐私政策");
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.ui_toolbar_tv_title)).getText().toString());

        // While the page has history, the toolbar's back button steps back once and leaves the
        // screen open. Without history, the same button finishes the screen.
        shadowWeb.setCanGoBack(true);
        page.findViewById(R.id.ui_toolbar_iv_left).performClick();
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertFalse(page.isFinishing());

        shadowWeb.setCanGoBack(false);
        page.findViewById(R.id.ui_toolbar_iv_left).performClick();
        assertTrue(page.isFinishing());
    }

    private <T extends android.app.Activity> T open(ActivityController<T> controller) {
        // The controller is added before setup, so one whose setup throws is still closed.
        opened.add(controller);
        return controller.setup().get();
    }
}
