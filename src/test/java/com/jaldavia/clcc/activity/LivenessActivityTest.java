package com.jaldavia.clcc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.chuanglan.cllc.CLLCSDKManager;
import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LivenessActivityTest {

    private MeTab me;

    @After
    public void tearDown() throws Exception {
        CLLCSDKManager.passNextCheck(null);
        me.close();
    }

    @Test
    public void theRealPersonCheckShowsItsFourStepsAndClosesOnTheSdksFailure() throws Exception {
        LivenessActivity liveness = check();
        assertEquals("BLINK MOUTH NOD YAW", liveness.getIntent().getStringExtra("com.linkface.liveness.motionSequence").trim());
        assertEquals(4, ((ViewGroup) liveness.findViewById(com.jaldavia.clcc.R.id.viewGroup)).getChildCount());
        // The liveness SDK has no engine here: it reports that its initialisation failed.
        assertTrue(ShadowToast.showedToast("sdk初始化失败,模型加载失败"));
        assertTrue(liveness.isFinishing());
    }

    /** The test's own call on the liveness stand-in passes the check: the server records Alice's real name. */
    @Test
    public void aPassedCheckRecordsTheRealNameOnTheServer() throws Exception {
        CLLCSDKManager.passNextCheck(new byte[] {1, 2, 3});
        LivenessActivity liveness = check();
        assertTrue(Serving.await(liveness::isFinishing));
        assertTrue(Serving.await(() -> me.server.user(10001L).getBooleanValue("hasAuthentication")));
        assertEquals("张三", me.server.user(10001L).getString("realName"));
        assertEquals("110101199001011234", me.server.user(10001L).getString("idCardNo"));
    }

    /** Alice's me tab, its real-person entry, whose page asks for the check of 张三 (as its script does): the liveness screen. */
    private LivenessActivity check() throws Exception {
        me = MeTab.open();
        CommonWebViewActivity page = me.click(me.main, R.id.home_me_rl_auth, CommonWebViewActivity.class);
        Object js = shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getJavascriptInterface(CommonWebViewActivity.JS_NAME);
        js.getClass().getMethod("showFaceAuth", String.class).invoke(js, "{\"name\":\"张三\",\"idCarNumber\":\"110101199001011234\"}");
        return me.next(LivenessActivity.class);
    }
}
