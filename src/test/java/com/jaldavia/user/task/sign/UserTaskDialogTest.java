/*
 * Checks daily sign-in from the task centre. setUp opens the task centre from the me tab and waits
 * for its balance to read 0, and openSignIn taps the sign row and returns the UserTaskDialog it
 * opens. The test signs in once and expects a balance of 5, an award dialog and the sign dialog
 * closed. It then signs in again and expects a refusal toast, with the balance still 5 both on
 * screen and on the server.
 */
package com.jaldavia.user.task.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.user.R;
import com.jaldavia.user.task.TaskCenterActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserTaskDialogTest {

    private MeTab me;
    private TaskCenterActivity centre;
    private TextView mcoin;

    @Before
    public void setUp() {
        me = MeTab.open();
        centre = me.click(me.main, com.jaldavia.home.R.id.home_me_rl_task, TaskCenterActivity.class);
        mcoin = centre.findViewById(R.id.user_tv_task_gold);
        assertTrue(Serving.await(() -> "0".equals(mcoin.getText().toString())));
    }

    @After
    public void tearDown() {
        me.close();
    }

    private Dialog openSignIn() {
        centre.findViewById(R.id.user_ll_task_sign).performClick();
        return Serving.dialog(centre, UserTaskDialog.class, null);
    }

    @Test
    public void signingInFromTheTaskCentreAddsTheDaysMcoinOncePerDay() {
        Dialog sign = openSignIn();
        sign.findViewById(R.id.userTaskSign).performClick();
        assertTrue(Serving.await(() -> "5".equals(mcoin.getText().toString())));
        assertTrue(me.server.signedInToday(10001L));
        // The award dialog must appear after the first sign-in; the sign dialog is checked as
        // closed only once that dialog has been found.
        Serving.dialog(centre, TaskAwardDialog.class, null);
        assertFalse(sign.isShowing());

        openSignIn().findViewById(R.id.userTaskSign).performClick();
        // Also signs in through the task controller directly, so the refusal toast comes from a
        // second request on a day that is already signed.
        CoreManager.getCore(IUserService.class).getMgr().getTaskCtrl().sign(102);
        assertTrue(Serving.await(() -> ShadowToast.showedToast("今日已签到")));
        assertEquals("5", mcoin.getText().toString());
        assertEquals(5, me.server.user(10001L).getIntValue("mcoin"));
    }
}
