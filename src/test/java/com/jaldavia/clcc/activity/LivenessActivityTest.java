package com.jaldavia.clcc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.pelmebex.voicelive.MeTab;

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
        me.close();
    }

    @Test
    public void theRealPersonCheckShowsItsFourStepsAndClosesOnTheSdksFailure() throws Exception {
        me = MeTab.open();
        CommonWebViewActivity page = me.click(me.main, R.id.home_me_rl_auth, CommonWebViewActivity.class);
        Object js = shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getJavascriptInterface(CommonWebViewActivity.JS_NAME);
        js.getClass().getMethod("showFaceAuth", String.class).invoke(js, "{\"name\":\"张三\",\"idCarNumber\":\"110101199001011234\"}");

        LivenessActivity liveness = me.next(LivenessActivity.class);
        assertEquals("BLINK MOUTH NOD YAW", liveness.getIntent().getStringExtra("com.linkface.liveness.motionSequence").trim());
        assertEquals(4, ((ViewGroup) liveness.findViewById(com.jaldavia.clcc.R.id.viewGroup)).getChildCount());
        // The liveness SDK has no engine here: it reports that its initialisation failed.
        assertTrue(ShadowToast.showedToast("sdk初始化失败,模型加载失败"));
        assertTrue(liveness.isFinishing());
    }
}
