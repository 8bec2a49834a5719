/*
 * Checks the home tab's "me" page. The first test checks the header's nick, id, follow and fan
 * counts, and that no medal is shown at first. It copies the id to the clipboard, then opens the
 * level page with the level the server computes. A medal worn on the medal page must show in the
 * header after the tab resumes. The second test taps each menu entry and checks the screen or web
 * page it opens. For web pages it also checks that the server serves the path. The third test
 * checks that the level page does not open before the server has answered. Each test opens its own
 * MeTab, so tearDown closes it only when one was opened.
 */
package com.jaldavia.home.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.home.R;
import com.jaldavia.gift.shop.view.GiftShopActivity;
import com.jaldavia.home.MainActivity;
import com.jaldavia.home.moment.me.MeMomentsActivity;
import com.jaldavia.mobile.ui.me.activities.ShowActivitiesActivity;
import com.jaldavia.mobile.ui.me.setting.activity.FeedbackActivity;
import com.jaldavia.mobile.ui.message.activity.AttentionListActivity;
import com.jaldavia.mobile.ui.message.activity.FansListActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.user.invite.UserInviteActivity;
import com.jaldavia.user.medal.activity.MeMedalActivity;
import com.jaldavia.user.medal.activity.MeMedalActivityTest;
import com.pelmebex.voicelive.ImageTags;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.URL;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeMeFragmentTest {

    private StandInServer server;
    private MeTab me;

    @After
    public void tearDown() {
        if (me != null) me.close();
    }

    @Test
    public void theHeaderShowsAliceHerLevelAndWornMedalAndCopiesHerId() {
        me = MeTab.open();
        server = me.server;
        assertTrue(Serving.await(() -> "Alice".equals(text(R.id.home_tv_me_nick))));
        // The id shown is the account number "8000001", not the uid 10001.
        assertEquals("8000001", text(R.id.home_tv_me_id));
        assertEquals("4", text(R.id.home_tv_me_attentions));
        assertEquals("12", text(R.id.home_tv_me_fans));
        // No medal is worn at first, so the medal view carries no image model.
        assertNull(ImageTags.model(me.main.findViewById(R.id.home_iv_me_medal)));

        MeTab.tap(me.main, R.id.home_iv_me_copy);
        ClipboardManager clip = (ClipboardManager) me.main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("8000001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying puts the id on the clipboard and shows a toast confirming it.
        assertTrue(ShadowToast.showedToast("用户ID复制成功!"));

        // The level page gets the level the server computes (level 5, nothing spent, 3600 to level 6).
        // (It opens once the level has come: tapped again until then.)
        assertTrue(Serving.await(() -> {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            MeTab.tap(me.main, R.id.home_me_rl_level);
            return shadowOf(me.main).peekNextStartedActivity() != null;
        }));
        Intent level = shadowOf(me.main).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), level.getComponent().getClassName());
        assertTrue(level.getStringExtra("url"), level.getStringExtra("url").endsWith(
                "/frontend/levels.html?avatar=https://pic.example/avatar/10001.png&level=5&current-level=0&total-level=3600"));

        // A medal worn on the medal page shows in the header once the tab is back.
        MeMedalActivity medals = me.click(me.main, R.id.home_me_rl_medal, MeMedalActivity.class);
        // The main screen is paused as it would be when covered by the medal screen.
        me.controller(me.main).pause();
        RecyclerView list = medals.findViewById(R.id.rv_medal_list);
        // The medal list loads from the server and holds two medals.
        assertTrue(Serving.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        MeMedalActivityTest.row(list, 0).findViewById(R.id.iv_item_medal_type).performClick();
        AlertDialog ask = Serving.dialog(medals, AlertDialog.class, "是否佩戴当前勋章？");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Serving.await(() -> "音浪新星".equals(((TextView) medals.findViewById(R.id.tv_medal_text)).getText().toString())));
        // The medal screen is destroyed and the main screen resumed, as when the user goes back.
        // The header then shows the worn medal's image.
        me.controller(medals).pause().stop().destroy();
        me.controller(me.main).resume();
        assertTrue(Serving.await(() -> "https://pic.example/medal/101.png".equals(ImageTags.model(me.main.findViewById(R.id.home_iv_me_medal)))));
    }

    @Test
    public void eachMenuEntryOpensItsScreen() throws Exception {
        me = MeTab.open();
        server = me.server;
        assertTrue(Serving.await(() -> "Alice".equals(text(R.id.home_tv_me_nick))));
        // Each entry pairs a menu view id with either a full activity class name or a url path
        // starting with "/", which means a web page.
        Object[][] entries = {
                {R.id.home_iv_me_edit, "com.jaldavia.mobile.ui.me.user.activity.UserInfoModifyActivity"},
                {R.id.home_fl_me_avatar, "com.jaldavia.mobile.ui.me.user.activity.UserInfoModifyActivity"},
                {R.id.home_me_ll_attention, AttentionListActivity.class.getName()},
                {R.id.home_me_ll_fans, FansListActivity.class.getName()},
                {R.id.home_iv_me_shop, GiftShopActivity.class.getName()},
                {R.id.home_me_rl_moment, MeMomentsActivity.class.getName()},
                {R.id.home_me_rl_active, ShowActivitiesActivity.class.getName()},
                {R.id.home_me_rl_teenager, "/frontend/teenager.html"},
                {R.id.home_me_rl_feedback, FeedbackActivity.class.getName()},
                {R.id.home_me_rl_invite, UserInviteActivity.class.getName()},
                {R.id.home_me_rl_customer, "/front/question/question.html"},
        };
        for (Object[] entry : entries) {
            MeTab.tap(me.main, (Integer) entry[0]);
            Intent next = shadowOf(me.main).getNextStartedActivity();
            String target = (String) entry[1];
            // The target is used as the failure message, so a menu entry that opens nothing is
            // named in the failure.
            assertTrue(target, next != null);
            // A path target must open CommonWebViewActivity with a url that ends in that path.
            if (target.startsWith("/")) {
                assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
                assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith(target));
                // and the server of the address the app names serves it (a 404 throws)
                new URL(server.httpUrl() + URI.create(next.getStringExtra("url")).getPath()).openStream().close();
            } else {
                // Any other target must match the started activity's class name exactly.
                assertEquals(target, next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void theLevelPageWaitsForTheServersLevel() {
        me = MeTab.open();
        // The main screen opened again, its level request not answered yet.
        me.server.holdingAnswers(() -> {
            MainActivity again = me.openMain(R.id.home_ll_me);
            MeTab.tap(again, R.id.home_me_rl_level);
            // No activity must start while the level is still unknown.
            assertNull(shadowOf(again).getNextStartedActivity());
        });
    }

    private String text(int id) {
        // Reads the text of a TextView in the main screen by its id.
        return ((TextView) me.main.findViewById(id)).getText().toString();
    }
}
