/*
 * Robolectric tests of the square: setUp opens the app and waits until the server counts user
 * 10001 in the square, and tearDown closes Bob's connection when a test made one. Bob joins
 * through SquareUser, speaks and listens on the socket, or sends gifts over HTTP; the tests then
 * read the main tab, the chat list and the broadcast wall. Helpers at the end find views by exact
 * text and tap the nearest clickable ancestor.
 */
package com.jaldavia.home.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.home.MainActivity;
import com.jaldavia.home.R;
import com.jaldavia.home.square.talk.HomeSquareSendDialog;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.user.main.UserInfoActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.SquareUser;
import com.pelmebex.voicelive.standin.StandInServer;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The lobby square: the main screen's square tab, and the square screen the hall's danmaku strip
 * opens (chat, headline, broadcast wall), Alice signed in. Bob is a second device on the stand-in's
 * websocket.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSquareActivityTest {

    private MeTab tab;
    private StandInServer server;
    /**
     * Null unless a test calls SquareUser.join; tearDown closes it only then.
     */
    private SquareUser bob;

    @Before
    public void setUp() {
        tab = MeTab.open();
        server = tab.server;
        // Tests start only once the server lists 10001 as a square member.
        assertTrue(Serving.await(() -> server.squareMembers().contains(10001L)));
    }

    @After
    public void tearDown() throws Exception {
        if (bob != null) bob.close();
        tab.close();
    }

    @Test
    public void theSquareTabShowsWhatWasSaidBefore() throws Exception {
        bob = SquareUser.join(server, 10002L);
        bob.says("今晚一起唱歌");

        MainActivity main = tab.openMain(R.id.home_ll_find);
        assertTrue(Serving.await(() -> MeTab.texts(main).contains("今晚一起唱歌")));
        assertTrue(MeTab.texts(main).contains("Bob"));
    }

    @Test
    public void theSquareScreenHasTheChatTheBroadcastWallAndItsRules() {
        HomeSquareActivity square = openSquare();
        assertTrue(MeTab.texts(square).contains("聊天广场"));
        ViewPager pager = square.findViewById(R.id.home_vp_square_pager);
        tapText(square, "礼物广场");
        // Tapping the gift-square title switches the pager to its second page, index 1.
        assertEquals(1, pager.getCurrentItem());

        CommonWebViewActivity rules = tab.click(square, R.id.ui_toolbar_iv_right, CommonWebViewActivity.class);
        // The right toolbar icon opens the rules page, checked by its URL path.
        assertTrue(rules.getIntent().getStringExtra("url").endsWith("/front/broadcast/index.html"));
    }

    @Test
    public void aMessageSentInTheSquareReachesTheOtherMembers() throws Exception {
        bob = SquareUser.join(server, 10002L);
        HomeSquareActivity square = openSquare();

        EditText input = square.findViewById(R.id.home_et_square_input);
        input.setText("大家好");
        MeTab.tap(square, R.id.home_btn_square_send);
        // Bob's socket must receive the message, and it must also show on Alice's screen.
        assertTrue(Serving.await(() -> bob.heard.stream().anyMatch(m -> m.contains("大家好"))));
        assertTrue(Serving.await(() -> MeTab.texts(square).contains("大家好")));

        bob.says("欢迎Alice");
        assertTrue(Serving.await(() -> MeTab.texts(square).contains("欢迎Alice")));
        // Finds Bob's reply among the attached rows; the avatar in it opens his profile with
        // user_id 10002.
        View bobsRow = rowWith(square.findViewById(R.id.home_rv_talk_square), "欢迎Alice");
        bobsRow.findViewById(R.id.home_riv_square_left_avatar).performClick();
        assertEquals(10002L, tab.next(UserInfoActivity.class).getIntent().getLongExtra("user_id", 0));
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        HomeSquareActivity square = openSquare();

        EditText input = square.findViewById(R.id.home_et_square_input);
        input.setText("   ");
        MeTab.tap(square, R.id.home_btn_square_send);
        // Nothing went out: the input is neither cleared nor locked by the send cooldown.
        assertEquals("   ", input.getText().toString());
        assertTrue(input.isEnabled());
    }

    @Test
    public void theHeadlineIsBoughtWithGold() throws Exception {
        bob = SquareUser.join(server, 10002L);
        HomeSquareActivity square = openSquare();
        HomeSquareSendDialog dialog = openHeadlineDialog(square);

        ((EditText) dialog.findViewById(R.id.home_et_square_send_content)).setText("今晚九点歌房见");
        dialog.findViewById(R.id.home_tv_square_send).performClick();
        // The price line shows once the headline is placed; the 500 gold are taken from user
        // 10001, who then has 500 left.
        assertTrue(Serving.await(() -> MeTab.texts(square).contains("本条500金币")));
        assertEquals(500, server.user(10001L).getLongValue("gold"));
        assertTrue(MeTab.texts(square).contains("今晚九点歌房见"));
        assertTrue(Serving.await(() -> bob.heard.stream().anyMatch(m -> m.contains("今晚九点歌房见"))));
    }

    @Test
    public void aHeadlineTheGoldDoesNotCoverIsRefused() {
        // Spends gold on a gift to 10002 first, so user 10001 is left with 480, below the 500
        // price.
        CoreManager.getCore(IGiftService.class).getGiftManager().sendGift(10002L, 3);
        assertTrue(Serving.await(() -> server.user(10001L).getLongValue("gold") == 480));
        HomeSquareActivity square = openSquare();
        HomeSquareSendDialog dialog = openHeadlineDialog(square);

        ((EditText) dialog.findViewById(R.id.home_et_square_send_content)).setText("买不起的头条");
        dialog.findViewById(R.id.home_tv_square_send).performClick();
        assertTrue(Serving.await(() -> ShadowToast.showedToast("金币不足，请充值")));
        // The balance is unchanged at 480 and the refused headline never shows.
        assertEquals(480, server.user(10001L).getLongValue("gold"));
        assertFalse(MeTab.texts(square).contains("买不起的头条"));
    }

    @Test
    public void aBigGiftIsBroadcastOnTheWall() throws Exception {
        bob = SquareUser.join(server, 10002L);
        // Bob's raw socket request names room_id 10001; the server then lists 10002 in room 50001,
        // which the last check also reads.
        bob.socket.send("{\"id\":2,\"route\":\"enterChatRoom\",\"req_data\":{\"room_id\":10001}}");
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10002L)));
        // 10 lollipops at 10 gold each make a 100-gold gift, which the wall then shows.
        bobSendsLollipops(10);

        HomeSquareActivity square = openSquare();
        tapText(square, "礼物广场");
        RecyclerView wall = square.findViewById(R.id.home_rv_broadcast_wall);
        assertTrue(Serving.await(() -> MeTab.texts(wall).contains("棒棒糖")));
        assertTrue(MeTab.texts(wall).containsAll(List.of("Bob", "Alice")));

        bobSendsLollipops(10);
        // A second gift of the same size adds a second entry, so the wall has two.
        assertTrue(Serving.await(() -> wall.getAdapter().getItemCount() == 2));
        // The home_rl_send area opens the giver's profile, 10002.
        MeTab.tap(square, R.id.home_rl_send);
        assertEquals(10002L, tab.next(UserInfoActivity.class).getIntent().getLongExtra("user_id", 0));

        // The look button in the row at position 1 enters the room; the server then counts 10001
        // in room 50001.
        wall.getLayoutManager().findViewByPosition(1).findViewById(R.id.home_ll_look_he).performClick();
        tab.next(RoomActivity.class);
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10001L)));
    }

    @Test
    public void aNewHeadlineReachesTheWallsHeadAfterTheHistoryLoaded() throws Exception {
        bob = SquareUser.join(server, 10002L);
        // Bob enters the room through the helper instead of the raw request used above.
        bob.enters(10001L);
        bobSendsLollipops(10);
        HomeSquareActivity square = openSquare();
        tapText(square, "礼物广场");
        RecyclerView wall = square.findViewById(R.id.home_rv_broadcast_wall);
        assertTrue(Serving.await(() -> MeTab.texts(wall).contains("棒棒糖")));

        // 150 roses are worth more than the lollipops: the new headline, pushed live.
        Serving.gift(server, 10002L, 10001L, 1, 150);
        // The rose entry shows without reopening the screen.
        assertTrue(Serving.await(() -> MeTab.texts(wall).contains("玫瑰")));
    }

    /** The square screen, from the hall's danmaku strip. */
    private HomeSquareActivity openSquare() {
        return tab.click(tab.main, R.id.home_rl_hall_danmaku, HomeSquareActivity.class);
    }

    /** The chat's more button, then the headline entry it shows: the send dialog with the price. */
    private HomeSquareSendDialog openHeadlineDialog(HomeSquareActivity square) {
        // The more button reveals the bottom panel, whose top entry opens the headline dialog.
        MeTab.tap(square, R.id.home_btn_square_more);
        assertEquals(View.VISIBLE, square.findViewById(R.id.home_ll_square_bottom).getVisibility());
        square.findViewById(R.id.home_ll_square_top).performClick();
        // The main screen's square tab opens one too, behind this screen.
        return Serving.dialog(square, HomeSquareSendDialog.class, "500金币/条");
    }

    /** Bob sends Alice lollipops (10 gold each) from his device. */
    private void bobSendsLollipops(int count) throws Exception {
        // Calls the gift endpoint directly with Bob's ticket: gift 2 to user 10001, count as
        // given.
        URL send = new URL(server.httpUrl() + "/gift/send?uid=10002&ticket=" + bob.ticket + "&targetUid=10001&giftId=2&giftNum=" + count);
        try (InputStream in = send.openStream()) {
            // The reply body must contain code 200; the stream is closed by try-with-resources.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":200"));
        }
    }

    private static void tapText(Activity activity, String text) {
        // Climbs from the matched text to the first ancestor with a click listener; a missing text
        // gives null and fails here.
        View v = find(activity.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Idles the main looper so the tap's posted work, such as the pager switch, runs before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View rowWith(RecyclerView list, String text) {
        // Only attached rows are searched, so the text must be on screen; otherwise an
        // AssertionError names it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    private static View find(View view, String text) {
        // Depth-first search in child order; a TextView matches only when its whole text equals
        // the given one.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
