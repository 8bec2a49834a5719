/*
 * Checks that a phone linked to two accounts makes the phone login show AccountDialog, that its
 * submit does nothing until a row is chosen, and that the chosen account is the one signed in. The
 * test signs in by SMS code through LoginScreen and then picks the second row.
 */
package com.jaldavia.user.login.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.user.R;
import com.jaldavia.user.login.LoginScreen;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountDialogTest {

    private StandInServer server;

    @After
    public void tearDown() throws Exception {
        LoginScreen.closeAll();
        server.stop();
    }

    @Test
    public void aPhoneOfTwoAccountsSignsInToTheOneChosen() {
        server = Serving.start();
        String phone = "13800000002";
        LoginScreen screen = LoginScreen.open().agree();
        screen.click(R.id.user_new_login_ll_phone);
        screen.typePhoneAndCode(server, phone);
        screen.click(R.id.user_new_login_phone_submit);
        assertTrue(Serving.await(() -> ShadowDialog.getLatestDialog() instanceof AccountDialog));
        AccountDialog dialog = (AccountDialog) ShadowDialog.getLatestDialog();

        View submit = dialog.findViewById(R.id.user_new_login_dialog_account_tv_submit);
        // Submit with no row chosen leaves the dialog open.
        LoginScreen.click(submit);
        assertTrue(dialog.isShowing());
        RecyclerView accounts = dialog.findViewById(R.id.user_new_login_dialog_rv_account);
        assertEquals(2, accounts.getAdapter().getItemCount());
        // The scroll brings the second row into the list; the one-second pause lets the later
        // submit get past the screen's guard against a second login within a second.
        accounts.scrollToPosition(1);
        LoginScreen.pause(1);
        // Choosing this row selects uid 10003.
        LoginScreen.clickInDialog("Carol");
        LoginScreen.click(submit);

        // A successful login starts the home activity.
        assertEquals("com.jaldavia.home.MainActivity", screen.awaitNextActivity());
        assertEquals(10003L, CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }
}
