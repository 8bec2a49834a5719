/*
 * Robolectric tests of the invite page opened from the home screen's invite row. invitePage opens
 * it and waits for the user's own invite code to load; enterCode opens the code dialog, fills it
 * in and presses its confirm button. The first test checks the rule dialog, sharing with no client
 * installed and the binding rules for an inviter's code. The second binds two users to one inviter
 * directly on the server, then walks the invited-users list and the reward packages. Each test
 * creates its own MeTab because the signed-in user differs, and tearDown closes it.
 */
package com.jaldavia.user.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldavia.home.R;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.user.invite.count.InviteCountActivity;
import com.jaldavia.user.invite.gift.InviteGiftActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInviteActivityTest {

    /**
     * Set by each test rather than in a setup method, since the two tests need different signed-in
     * users; tearDown expects it to be set.
     */
    private MeTab me;

    @After
    public void tearDown() {
        me.close();
    }

    private UserInviteActivity invitePage() {
        // me.click clicks the row on the main screen and returns the activity it started.
        UserInviteActivity page = me.click(me.main, R.id.home_me_rl_invite, UserInviteActivity.class);
        TextView code = page.findViewById(com.jaldavia.user.R.id.userTvInviteCode);
        // The code comes from the server, so the page counts as ready only once it is non-empty.
        assertTrue(Serving.await(() -> code.getText().length() > 0));
        return page;
    }

    private void enterCode(UserInviteActivity page, String code) {
        MeTab.tap(page, com.jaldavia.user.R.id.userRlInviteSetCode);
        // The dialog is found on the page that opened it.
        Dialog dialog = Serving.dialog(page, InviteCodeDialog.class, null);
        ((EditText) dialog.findViewById(com.jaldavia.user.R.id.userEtInviteCode)).setText(code);
        // No looper drain follows, so callers poll for the result with Serving.await.
        dialog.findViewById(com.jaldavia.user.R.id.userBtnInviteOk).performClick();
    }

    @Test
    public void thePosterIsSharedAndAnInvitersCodeBindsOnceNotOnesOwnOrAnUnknownOne() {
        me = MeTab.open();
        UserInviteActivity page = invitePage();
        // The page shows uid 10001's own code.
        assertEquals("8000001", ((TextView) page.findViewById(com.jaldavia.user.R.id.userTvInviteCode)).getText().toString());
        MeTab.tap(page, com.jaldavia.user.R.id.userTvInviteRule);
        Serving.dialog(page, InviteRuleDialog.class, null).findViewById(com.jaldavia.user.R.id.userIvInviteClose).performClick();
        // The poster goes to WeChat, whose client is not installed here.
        MeTab.tap(page, com.jaldavia.user.R.id.tv_weixin);
        assertTrue(Serving.await(() -> ShadowToast.showedToast("分享失败，请稍后重试")));

        // One's own code is refused first and an unknown one next; neither may set inviterUid on
        // the server.
        enterCode(page, "8000001");
        assertTrue(Serving.await(() -> ShadowToast.showedToast("不能填写自己的邀请码")));
        enterCode(page, "9999999");
        assertTrue(Serving.await(() -> ShadowToast.showedToast("邀请码不存在")));
        assertFalse(me.server.user(10001L).containsKey("inviterUid"));

        // The spaces around the code are trimmed, so it binds uid 10002 as inviter and the tip
        // shows the bare code.
        enterCode(page, " 8000002 ");
        TextView bound = page.findViewById(com.jaldavia.user.R.id.userTvInviteCodeTip);
        assertTrue(Serving.await(() -> "8000002".equals(bound.getText().toString())));
        assertEquals(10002L, me.server.user(10001L).getLongValue("inviterUid"));
        // With an inviter already bound, a second code is refused and inviterUid stays 10002.
        enterCode(page, "8000003");
        assertTrue(Serving.await(() -> ShadowToast.showedToast("已填写过邀请码")));
        assertEquals(10002L, me.server.user(10001L).getLongValue("inviterUid"));
    }

    @Test
    public void theInvitedUsersReachARewardPackageThatIsClaimedOnce() throws Exception {
        // Alice and Carol enter Bob's code on their phones.
        me = MeTab.signedIn("8000002", 10002L, R.id.home_ll_me);
        for (long uid : new long[]{10001L, 10003L}) {
            // Each binding goes straight to the server with that user's own ticket, so the page
            // under test sees only the result.
            String ticket = me.server.signIn(uid).getString("ticket");
            Serving.post(me.server, "/user-center/invite/writeInvitation", "uid=" + uid + "&ticket=" + ticket + "&inviteCode=8000002");
        }
        UserInviteActivity page = invitePage();
        // Both bindings count: the page shows 2 invited people.
        assertEquals("2", ((TextView) page.findViewById(com.jaldavia.user.R.id.userTvInvitePeople)).getText().toString());

        InviteCountActivity count = me.click(page, com.jaldavia.user.R.id.userRlInviteSuccess, InviteCountActivity.class);
        View users = count.findViewById(com.jaldavia.user.R.id.userRvInviteCountRecycler);
        assertTrue(Serving.await(() -> MeTab.texts(users).containsAll(java.util.Arrays.asList("Alice", "Carol"))));
        assertEquals("2人", ((TextView) count.findViewById(com.jaldavia.user.R.id.userTvInviteCount)).getText().toString());

        // The gift page is opened from the invite page, not from the count page.
        InviteGiftActivity gifts = me.click(page, com.jaldavia.user.R.id.userBtnInviteGift, InviteGiftActivity.class);
        View packs = gifts.findViewById(com.jaldavia.user.R.id.userRvInviteGiftRecycler);
        // Each package row shows invited against required counts, so 2 of 1 can be claimed while 2
        // of 3 cannot yet.
        assertTrue(Serving.await(() -> MeTab.texts(packs).containsAll(java.util.Arrays.asList("已邀请人数（2/1）人", "已邀请人数（2/3）人"))));
        long gold = me.server.user(10002L).getLongValue("gold");
        View row = MeTab.withText(packs, "新手邀请礼包");
        while (row.getParent() != packs) row = (View) row.getParent();
        row.findViewById(com.jaldavia.user.R.id.userIvInviteGiftGet).performClick();
        // Claiming adds 100 gold to the inviter on the server.
        assertTrue(Serving.await(() -> me.server.user(10002L).getLongValue("gold") == gold + 100));

        // The controller is called directly: package 1 again is refused as already claimed,
        // package 2 for too few invites, and gold stays at gold + 100.
        CoreManager.getCore(IUserService.class).getMgr().getInviteCtrl().receiveInviteGift("1");
        assertTrue(Serving.await(() -> ShadowToast.showedToast("礼包已领取")));
        CoreManager.getCore(IUserService.class).getMgr().getInviteCtrl().receiveInviteGift("2");
        assertTrue(Serving.await(() -> ShadowToast.showedToast("邀请人数不足")));
        assertEquals(gold + 100, me.server.user(10002L).getLongValue("gold"));
    }
}
