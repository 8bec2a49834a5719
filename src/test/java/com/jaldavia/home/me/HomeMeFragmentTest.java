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
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.home.R;
import com.jaldavia.gift.shop.view.GiftShopActivity;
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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeMeFragmentTest {

    private StandInServer server;
    private MeTab me;

    @Before
    public void setUp() {
        server = Serving.start();
        Serving.signIn(server, "8000001", "abc123", 10001L);
    }

    @After
    public void tearDown() {
        if (me != null) me.close();
        server.stop();
    }

    @Test
    public void theHeaderShowsAliceHerLevelAndWornMedalAndCopiesHerId() {
        me = new MeTab();
        assertTrue(Serving.await(() -> "Alice".equals(text(R.id.home_tv_me_nick))));
        assertEquals("8000001", text(R.id.home_tv_me_id));
        assertEquals("4", text(R.id.home_tv_me_attentions));
        assertEquals("12", text(R.id.home_tv_me_fans));
        assertNull(ImageTags.model(me.main.findViewById(R.id.home_iv_me_medal)));

        click(R.id.home_iv_me_copy);
        ClipboardManager clip = (ClipboardManager) me.main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("8000001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedToast("用户ID复制成功!"));

        // The level page gets the level the server computes (level 5, nothing spent, 3600 to level 6).
        click(R.id.home_me_rl_level);
        Intent level = shadowOf(me.main).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), level.getComponent().getClassName());
        assertTrue(level.getStringExtra("url"), level.getStringExtra("url").endsWith(
                "/frontend/levels.html?avatar=https://pic.example/avatar/10001.png&level=5&current-level=0&total-level=3600"));

        // A medal worn on the medal page shows in the header once the tab is back.
        MeMedalActivity medals = me.open(R.id.home_me_rl_medal, MeMedalActivity.class);
        me.controller(me.main).pause();
        RecyclerView list = medals.findViewById(R.id.rv_medal_list);
        assertTrue(Serving.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        MeMedalActivityTest.row(list, 0).findViewById(R.id.iv_item_medal_type).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Serving.await(() -> "音浪新星".equals(((TextView) medals.findViewById(R.id.tv_medal_text)).getText().toString())));
        me.controller(medals).pause().stop().destroy();
        me.controller(me.main).resume();
        assertTrue(Serving.await(() -> "https://pic.example/medal/101.png".equals(ImageTags.model(me.main.findViewById(R.id.home_iv_me_medal)))));
    }

    @Test
    public void eachMenuEntryOpensItsScreen() {
        me = new MeTab();
        assertTrue(Serving.await(() -> "Alice".equals(text(R.id.home_tv_me_nick))));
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
            click((Integer) entry[0]);
            Intent next = shadowOf(me.main).getNextStartedActivity();
            String target = (String) entry[1];
            assertTrue(target, next != null);
            if (target.startsWith("/")) {
                assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
                assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith(target));
            } else {
                assertEquals(target, next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void theLevelPageWaitsForTheServersLevel() {
        server.holdingAnswers(() -> {
            me = new MeTab();
            click(R.id.home_me_rl_level);
            assertNull(shadowOf(me.main).getNextStartedActivity());
        });
    }

    /** A click, then the main looper runs (ButterKnife takes no second click before that). */
    private void click(int id) {
        me.main.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) me.main.findViewById(id)).getText().toString();
    }
}
