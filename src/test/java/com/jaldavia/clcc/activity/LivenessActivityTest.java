package com.jaldavia.clcc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.chuanglan.cllc.CLLCSDKManager;
import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LivenessActivityTest {

    private MeTab me;
    /** The sounds the device was handed to play. */
    private final List<DataSource> sounds = new ArrayList<>();

    /** The device plays what it is handed (the host here decodes nothing: it is told a sound's length). */
    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
    }

    @After
    public void tearDown() throws Exception {
        CLLCSDKManager.passNextCheck(null);
        me.close();
    }

    @Test
    public void theRealPersonCheckShowsItsFourStepsAndClosesOnTheSdksFailure() throws Exception {
        LivenessActivity liveness = check("110101199001011234");
        assertEquals("BLINK MOUTH NOD YAW", liveness.getIntent().getStringExtra("com.linkface.liveness.motionSequence").trim());
        assertEquals(4, ((ViewGroup) liveness.findViewById(com.jaldavia.clcc.R.id.viewGroup)).getChildCount());
        // The liveness SDK has no engine here: it reports that its initialisation failed.
        assertTrue(ShadowToast.showedToast("sdk初始化失败,模型加载失败"));
        assertTrue(liveness.isFinishing());
    }

    /**
     * The test's own call on the liveness stand-in passes the check: the server records Alice's real
     * name, she is told, and her me tab's real-person entry opens the page of her verified name.
     */
    @Test
    public void aPassedCheckRecordsTheRealNameOnTheServer() throws Exception {
        CLLCSDKManager.passNextCheck(new byte[] {1, 2, 3});
        LivenessActivity liveness = check("110101199001011234");
        assertTrue(Serving.await(liveness::isFinishing));
        assertEquals("the first step's note, then each of the four steps, plays its prompt", 5, sounds.size());
        assertTrue(Serving.await(() -> me.server.user(10001L).getBooleanValue("hasAuthentication")));
        assertEquals("张三", me.server.user(10001L).getString("realName"));
        assertEquals("110101199001011234", me.server.user(10001L).getString("idCardNo"));
        assertTrue(Serving.await(() -> ShadowToast.showedToast("实名认证成功")));
        // (Tapped again until her profile has come back.)
        String[] url = new String[1];
        assertTrue(Serving.await(() -> {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            MeTab.tap(me.main, R.id.home_me_rl_auth);
            Intent web = shadowOf(me.main).getNextStartedActivity();
            url[0] = web == null ? null : web.getStringExtra("url");
            return url[0] != null && url[0].endsWith("?isVertify=1&name=张三&idCard=110101199001011234");
        }));
        // the page shows her verified name, not the form again (the address's host is set at start-up)
        String address = new java.net.URI(url[0]).toASCIIString();
        String page = new String(new java.net.URL(me.server.httpUrl() + address.substring(address.indexOf('/', 8))).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(page, page.contains("已实名认证") && page.contains("张三") && !page.contains("<input"));
    }

    /** A passed check whose ID number the server refuses: Alice is told, and no real name is recorded. */
    @Test
    public void aCheckTheServerRefusesIsTold() throws Exception {
        CLLCSDKManager.passNextCheck(new byte[] {1, 2, 3});
        check("12345");
        assertTrue(Serving.await(() -> ShadowToast.showedToast("实名认证失败")));
        assertFalse(me.server.user(10001L).getBooleanValue("hasAuthentication"));
    }

    /** Alice's me tab, its real-person entry, whose page asks for the check of 张三 with idCard (as its script does): the liveness screen. */
    private LivenessActivity check(String idCard) throws Exception {
        me = MeTab.open();
        CommonWebViewActivity page = me.click(me.main, R.id.home_me_rl_auth, CommonWebViewActivity.class);
        Object js = shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getJavascriptInterface(CommonWebViewActivity.JS_NAME);
        js.getClass().getMethod("showFaceAuth", String.class).invoke(js, "{\"name\":\"张三\",\"idCarNumber\":\"" + idCard + "\"}");
        return me.next(LivenessActivity.class);
    }
}
