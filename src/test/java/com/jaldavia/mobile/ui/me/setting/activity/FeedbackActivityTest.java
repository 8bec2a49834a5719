/*
 * Opens feedback from settings and submits twice. Whitespace-only content is refused with a toast
 * and nothing reaches the server; real content with a contact is then stored on the server under
 * uid 10001, and the screen finishes. type() sets an EditText's text directly, which also updates
 * the character counter.
 */
package com.jaldavia.mobile.ui.me.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.app.R;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private MeTab me;

    @After
    public void tearDown() throws Exception {
        me.close();
    }

    @Test
    public void feedbackFromTheSettingsIsStoredAndAnEmptyOneRefused() {
        me = MeTab.open();
        SettingActivity settings = me.click(me.main, R.id.home_me_rl_setting, SettingActivity.class);
        FeedbackActivity feedback = me.click(settings, R.id.user_tv_feedback, FeedbackActivity.class);

        // Three spaces count as empty, so the content is trimmed before the check.
        type(feedback, R.id.et_feedback_content, "   ");
        MeTab.tap(feedback, R.id.tv_feedback_commit);
        assertTrue(ShadowToast.showedToast("请输入反馈内容"));
        // An empty server list shows the refusal happened before any request was sent.
        assertTrue(me.server.feedbacks().isEmpty());

        type(feedback, R.id.et_feedback_content, "房间里的声音断断续续");
        // The content has ten characters, shown against a limit of 300.
        assertEquals("10/300", ((TextView) feedback.findViewById(R.id.tv_feedback_count)).getText().toString());
        type(feedback, R.id.et_feedback_contact, "13800000001");
        MeTab.tap(feedback, R.id.tv_feedback_commit);
        // Submitting is asynchronous, so the screen's finishing is awaited before the toast and
        // the stored record are checked.
        assertTrue(Serving.await(feedback::isFinishing));
        assertTrue(ShadowToast.showedToast("感谢您的反馈"));
        // Index 0 is the only record, since the blank submission was refused.
        JSONObject stored = me.server.feedbacks().get(0);
        assertEquals(10001L, stored.getLongValue("uid"));
        assertEquals("房间里的声音断断续续", stored.getString("feedbackDesc"));
        assertEquals("13800000001", stored.getString("contact"));
    }

    private static void type(FeedbackActivity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }
}
