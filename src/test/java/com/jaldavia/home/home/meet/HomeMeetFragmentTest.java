/*
 * Checks the three pages under the home tab's "发现" section: the mic list, fresh moments and new
 * users. In the mic test, the app enters a password room from the hall, takes a seat there and,
 * after a pull, finds that room in the mic list and opens it again. The fresh test takes back a
 * like, follows the author and opens a moment's detail. The new-user test signs up a new phone
 * number over HTTP. It checks that the new account's row appears on top of the list without a pull
 * and opens its profile. The list helper finds a page's RecyclerView, showMeetTab switches pages,
 * and post sends forms as another device would.
 */
package com.jaldavia.home.home.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.home.R;
import com.jaldavia.home.home.meet.fresh.HomeFreshFragment;
import com.jaldavia.home.home.meet.mic.HomeMicFragment;
import com.jaldavia.home.home.meet.newuser.HomeNewUserFragment;
import com.jaldavia.home.moment.detail.MomentDetailActivity;
import com.jaldavia.mobile.moment.MomentView;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.user.main.UserInfoActivity;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.jaldavia.mobile.room.avroom.fragment.InputPwdDialog;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeMeetFragmentTest {

    private StandInServer server;
    private MeTab me;

    @Before
    public void setUp() {
        me = MeTab.open();
        server = me.server;
        // Every test starts from the hall screen so that the same fragments exist for the lookups.
        MeTab.tap(me.main, R.id.home_ll_hall);
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void aRoomWhereAliceTookASeatIsListedUnderMicAndOpens() {
        // Alice enters Bob's room from the hall and takes seat 3.
        assertTrue(Serving.await(() -> MeTab.texts(me.main).contains("Bob的密室")));
        // The room is found by its title text inside the main ViewPager and tapped there.
        MeTab.tap(me.main.findViewById(R.id.home_vp_main_pager), "Bob的密室");
        RoomActivity room = me.next(RoomActivity.class);
        Dialog pwd = Serving.dialog(room, InputPwdDialog.class, null);
        ((EditText) pwd.findViewById(R.id.pic_login_input)).setText("1234");
        pwd.findViewById(R.id.btn_confirm).performClick();
        RecyclerView seats = room.findViewById(R.id.room_chair_recycler);
        TextView title = room.findViewById(R.id.room_tv_title);
        // Both the title and all eight seats must be there before a seat is tapped, or the tap
        // could hit an unbound row.
        assertTrue(Serving.await(() -> "Bob的密室".contentEquals(title.getText()) && seats.getChildCount() == 8));
        // Runs pending main-looper work, so the seat rows are fully set up when clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Child index 2 is the third seat, which the server reports as seat index 2.
        seats.getChildAt(2).findViewById(R.id.room_chair_item_view).performClick();
        assertTrue(Serving.await(() -> server.seated(50002L, 2) == 10001L));

        // The mic list loaded when the main screen opened is empty; a pull brings the room.
        RecyclerView mic = list(HomeMicFragment.class, R.id.home_rv_mic_recycler);
        showMeetTab("连麦聊");
        assertTrue(Serving.await(() -> mic.getAdapter() != null));
        // The list was filled before the seat was taken, so it holds no rows until it is reloaded.
        assertEquals(0, mic.getAdapter().getItemCount());
        MeTab.pull(me.main.findViewById(R.id.home_srl_meet_refresh));
        assertTrue(Serving.await(() -> MeTab.texts(mic).contains("Bob的密室")));
        // The room screen's opening guard takes no second opening within 800 ms.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        mic.getChildAt(0).performClick();
        assertTrue(Serving.await(() -> shadowOf(me.main).peekNextStartedActivity() != null));
        Intent again = shadowOf(me.main).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void freshMomentsAreLikedFollowedAndOpened() {
        // The fresh page's list is fetched here only to make sure the page exists; the cards are
        // then found by their text.
        RecyclerView fresh = list(HomeFreshFragment.class, R.id.home_rv_fresh_recycler);
        showMeetTab("新鲜事");
        assertTrue(Serving.await(() -> MeTab.card(me.main, "今晚九点歌房见") != null));
        MomentView bobs = MeTab.card(me.main, "今晚九点歌房见");
        assertNotNull(MeTab.card(me.main, "新养了一只猫"));

        // Alice likes Bob's moment already; a tap takes the like back.
        assertTrue(bobs.findViewById(R.id.tv_like).isSelected());
        bobs.findViewById(R.id.tv_like).performClick();
        // Moment 1 is the one with the text "今晚九点歌房见". Its likers on the server become empty once
        // the like is taken back.
        assertTrue(Serving.await(() -> server.moment(1).getJSONArray("likers").isEmpty()));
        // Its row then shows the like taken back: not selected, one like fewer.
        assertTrue(Serving.await(() -> {
            // The card is looked up again on every poll, because rebinding can replace the row's
            // view. A missing row or button counts as not yet.
            MomentView row = MeTab.card(me.main, "今晚九点歌房见");
            TextView like = row == null ? null : row.findViewById(R.id.tv_like);
            return like != null && !like.isSelected() && "0".contentEquals(like.getText());
        }));
        // Following is done from the same card's follow button. The server's "following" list is
        // null-checked because it may not exist yet.
        bobs.findViewById(R.id.iv_follow).performClick();
        assertTrue(Serving.await(() -> server.user(10001L).getJSONArray("following") != null
                && server.user(10001L).getJSONArray("following").contains(10002L)));

        bobs.performClick();
        Intent detail = shadowOf(me.main).getNextStartedActivity();
        assertEquals(MomentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the moment as a parcelable, and its id 1 matches the server's
        // moment.
        assertEquals(1, ((MomentBean) detail.getParcelableExtra("moment")).getDynamicId());
    }

    @Test
    public void aNewAccountComesOnTopOfTheNewUsersAndOpensItsProfile() throws Exception {
        RecyclerView users = list(HomeNewUserFragment.class, R.id.home_rv_new_recycler);
        showMeetTab("迎萌新");
        // The check also waits for user 10001 to be connected, because the new row is later
        // expected without any pull.
        assertTrue(Serving.await(() -> users.getChildCount() > 0 && server.isConnected(10001L)));
        int before = users.getAdapter().getItemCount();

        // Someone signs in on another phone with a number the server does not know yet.
        String phone = "13900000077";
        post("/sms/obtainSmsVerifyCode", "mobile=" + phone + "&type=1");
        // The server keeps the last SMS code it issued for each phone number. The login's "data"
        // holds the new account's uid and ticket.
        com.alibaba.fastjson.JSONObject account = Serving.post(server, "/auth/phoneLogin", "mobile=" + phone + "&smsCode=" + server.lastSmsCode(phone)).getJSONObject("data");
        long uid = account.getLongValue("uid");
        // Its complete-profile step gives it a nick, which the list shows: a first submit with an
        // invite code nobody has is refused and stores nothing, the one without it is taken.
        String form = "uid=" + uid + "&ticket=" + account.getString("ticket") + "&nick=Zoe";
        assertEquals("邀请码无效", Serving.post(server, "/user/update", form + "&shareCode=NOBODY").getString("message"));
        post("/user/update", form);
        // The row shows the server's erbanNo after a full-width "ID：" prefix.
        String id = "ID：" + server.user(uid).getLongValue("erbanNo");
        assertTrue(Serving.await(() -> MeTab.texts(users.getChildAt(0)).contains(id)));
        assertTrue(MeTab.texts(users.getChildAt(0)).contains("Zoe"));
        // Exactly one row is added, so the refused first submit did not add a row of its own.
        assertEquals(before + 1, users.getAdapter().getItemCount());

        users.getChildAt(0).performClick();
        Intent profile = shadowOf(me.main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(uid, profile.getLongExtra("user_id", 0));
    }

    /** Taps "发现" on the home tab's top strip, then the meet page's tab titled tab. */
    private void showMeetTab(String tab) {
        // The top strip must show "发现" before the meet strip's own tabs can be tapped.
        MeTab.tap(me.main.findViewById(R.id.home_mi_top_indicator), "发现");
        MeTab.tap(me.main.findViewById(R.id.home_meet_tab_indicator), tab);
    }

    /**
     * Returns the view with the given id from the first fragment that is an instance of page. It
     * fails with an AssertionError when no such fragment exists.
     */
    private <F extends Fragment> RecyclerView list(Class<F> page, int id) {
        for (Fragment f : me.main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(id);
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** A form post to the stand-in server, as another device's app sends it. */
    private void post(String path, String form) throws IOException {
        // Sends the form as a UTF-8 urlencoded POST body and reads the whole answer. The answer
        // text is used as the failure message when "code":200 is missing.
        HttpURLConnection c = (HttpURLConnection) new URL(server.httpUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("\"code\":200"));
    }
}
