/*
 * Builds follow relations and a blacklist through the server and the IM core, then checks the
 * screens that list them. follow posts a follow for a uid and fails at once on a non-200 reply, so
 * the lists are filled before their screens load. Each test opens MeTab itself, and tearDown
 * closes it. The follow list shows only whom uid 10001 follows and the fan list only who follows
 * her. The blacklist screen shows a blocked user until its remove button is tapped.
 */
package com.jaldavia.mobile.ui.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.me.setting.activity.SettingActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** E8: the user's follows, fans and IM blacklist, from the me tab and the settings. */
@RunWith(RobolectricTestRunner.class)
public class FriendListsTest {

    private MeTab me;

    @After
    public void tearDown() {
        me.close();
    }

    /** uid follows target (Alice with the app's own session, the others as from their devices). */
    private void follow(long uid, long target) throws IOException {
        // For 10001 the ticket the app already holds is reused. Any other uid signs in on the
        // server and takes the ticket from its reply.
        String ticket = uid == 10001L ? CoreManager.getCore(IAuthCore.class).getTicket() : me.server.signIn(uid).getString("ticket");
        // A reply code other than 200 fails the test here rather than later, in the lists.
        assertEquals(200, Serving.post(me.server, "/fans/like", "uid=" + uid + "&ticket=" + ticket + "&likedUid=" + target + "&type=1").getIntValue("code"));
    }

    @Test
    public void theUsersAliceFollowsAndHerFansAreListed() throws IOException {
        me = MeTab.open();
        follow(10001L, 10003L);
        follow(10002L, 10001L);
        follow(10005L, 10001L);

        AttentionListActivity follows = me.click(me.main, R.id.home_me_ll_attention, AttentionListActivity.class);
        assertTrue(Serving.await(() -> MeTab.texts(follows).contains("Carol")));
        // Each follow row shows the user's ID after the "给力ID:" prefix.
        assertTrue(MeTab.texts(follows).contains("给力ID:8000003"));
        // Bob follows 10001 but is not followed back, so he is absent from her follows.
        assertFalse(MeTab.texts(follows).contains("Bob"));

        FansListActivity fans = me.click(me.main, R.id.home_me_ll_fans, FansListActivity.class);
        assertTrue(Serving.await(() -> MeTab.texts(fans).contains("Bob") && MeTab.texts(fans).contains("Erin")));
        // Carol is followed by 10001 but does not follow back, so she is not a fan.
        assertFalse(MeTab.texts(fans).contains("Carol"));
    }

    @Test
    public void aBlockedUserIsListedUntilRemoved() {
        me = MeTab.open();
        // The block goes straight into the IM core, keyed by the account string rather than sent
        // through the server.
        CoreManager.getCore(IIMFriendCore.class).addToBlackList("10002");
        SettingActivity settings = me.click(me.main, R.id.home_me_rl_setting, SettingActivity.class);
        BlackFriendActivity black = me.click(settings, R.id.user_tv_black, BlackFriendActivity.class);
        assertTrue(Serving.await(() -> MeTab.texts(black).contains("Bob")));

        // The removal is checked twice, in the IM core and in the list, and the list change is
        // awaited.
        MeTab.tap(black.getWindow().getDecorView(), "移除");
        assertTrue(Serving.await(() -> "已移出黑名单".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(CoreManager.getCore(IIMFriendCore.class).isUserInBlackList("10002"));
        assertTrue(Serving.await(() -> !MeTab.texts(black).contains("Bob")));
    }
}
