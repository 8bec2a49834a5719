/*
 * Robolectric tests of the user card a room shows when the owner area of its top bar is clicked,
 * run against the server held by a MeTab fixture. Most tests enter a room with me.room and open
 * the owner's card (uid 10002) through bobsCard, which returns only once the card's ID line has
 * loaded. Each test then clicks one card control and checks its outcome: the server's follow list,
 * the room's input box, the gift panel, the album, the report popup or the user's own page. click
 * drains the main looper after every click, so work the click posted has run before the next
 * assertion. setUp builds a new fixture before each test and tearDown closes it.
 */
package com.jaldavia.user.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.jaldavia.gift.dialog.GiftDialog;
import com.jaldavia.mobile.ui.common.widget.dialog.CommonPopupDialog;
import com.jaldavia.mobile.ui.me.user.activity.ShowPhotoActivity;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.main.UserInfoActivity;
import com.pelmebex.voicelive.ImageTags;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.SquareUser;
import com.pelmebex.voicelive.standin.StandInServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The room's user card, opened from the owner's avatar in the room's top bar. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoDialogTest {

    /**
     * Built by setUp for each test and closed in tearDown.
     */
    private MeTab me;
    /**
     * The fixture's server; follows reads the follow lists stored on it.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        me = MeTab.hall();
        server = me.server;
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void theCardShowsTheUserAndTheirGiftsAndFollowsThem() throws Exception {
        // Erin sends Bob a rose from her own device.
        SquareUser erin = SquareUser.join(server, 10005L);
        // The gift is sent before the room opens, so the card's gift grid has an entry to show;
        // the grid's first item is checked below for this gift's picture.
        erin.post("/gift/send", "targetUid=10002&giftId=1&giftNum=1");
        erin.close();
        RoomActivity room = me.room("Bob的密室", "1234");
        UserInfoDialog card = bobsCard(room);
        View root = card.getWindow().getDecorView();
        // Serving.await polls until true; texts collects the card's texts, so the name, the ID
        // line and both profile fields must all have loaded.
        assertTrue(Serving.await(() -> MeTab.texts(root).containsAll(List.of("Bob", "ID:8000002 | 复制", "天蝎座", "北京"))));
        GridView gifts = card.findViewById(R.id.user_gv_dialog_gift);
        // The grid fills after a request, so the check waits for at least one child and then
        // compares the image model bound to the first child's photo view with the gift's picture
        // URL.
        assertTrue(Serving.await(() -> gifts.getChildCount() > 0
                && "https://pic.example/gift/1.png".equals(ImageTags.model(gifts.getChildAt(0).findViewById(R.id.user_iv_dialog_item_photo)))));

        // The first click follows, so the server's following array of uid 10001 must gain 10002.
        click(card.findViewById(R.id.user_btn_dialog_attention));
        assertTrue(Serving.await(() -> follows(10001L, 10002L)));
        // Followed now (the card heard it too): the same button stops following.
        assertTrue(Serving.await(() -> ShadowToast.showedToast("已关注")));
        // The button's action depends on the follow state the card has learned, which is why the
        // toast is awaited before this click.
        click(card.findViewById(R.id.user_btn_dialog_attention));
        assertTrue(Serving.await(() -> !follows(10001L, 10002L)));
    }

    @Test
    public void findPutsTheUserIntoTheRoomsInput() {
        RoomActivity room = me.room("Bob的密室", "1234");
        UserInfoDialog card = bobsCard(room);
        // This button both dismisses the card and hands the owner's name to the room's input.
        click(card.findViewById(R.id.user_btn_dialog_he));
        assertFalse(card.isShowing());
        EditText input = room.findViewById(com.jaldavia.room.R.id.room_et_input_edit);
        assertEquals(View.VISIBLE, room.findViewById(com.jaldavia.room.R.id.room_rl_input_layout).getVisibility());
        // The mention is the name with a leading @ and a trailing space, so a message can be typed
        // straight after it.
        assertTrue(Serving.await(() -> "@Bob ".equals(input.getText().toString())));
    }

    @Test
    public void giftOpensTheGiftPanel() {
        RoomActivity room = me.room("Bob的密室", "1234");
        UserInfoDialog card = bobsCard(room);
        click(card.findViewById(R.id.user_btn_dialog_gift));
        assertFalse(card.isShowing());
        // The panel counts as loaded once the rose entry shows among its texts.
        GiftDialog panel = Serving.dialog(room, GiftDialog.class, null);
        assertTrue(Serving.await(() -> MeTab.withText(panel.getWindow().getDecorView(), "玫瑰") != null));
    }

    @Test
    public void photosOpenTheUsersAlbum() {
        RoomActivity room = me.room("Bob的密室", "1234");
        UserInfoDialog card = bobsCard(room);
        click(card.findViewById(R.id.user_btn_dialog_photo));
        // me.next returns the activity the click started; an index of 1/2 means the album opened
        // at the first of the user's two photos.
        ShowPhotoActivity album = me.next(ShowPhotoActivity.class);
        assertEquals("1/2", ((TextView) album.findViewById(com.jaldavia.app.R.id.tv_show_photo_index)).getText().toString());
    }

    /** The card's report goes to the room's report reasons. */
    @Test
    public void reportOffersTheRoomsReportReasons() {
        RoomActivity room = me.room("Bob的密室", "1234");
        UserInfoDialog card = bobsCard(room);
        click(card.findViewById(R.id.user_iv_dialog_report));
        assertFalse(card.isShowing());
        // The popup is looked up on the room by one of the room's report reasons, so finding it
        // proves the room's list was offered.
        Serving.dialog(room, CommonPopupDialog.class, "举报房名");
    }

    /** One's own card: no follow, message or report; its link opens one's own page. */
    @Test
    public void onesOwnCardOffersOnlyTheOwnPage() {
        RoomActivity room = me.room("Alice的歌房");
        // Waiting for the title means the room's data has loaded before the owner area is clicked.
        assertTrue(Serving.await(() -> "Alice的歌房".equals(((TextView) room.findViewById(com.jaldavia.room.R.id.room_tv_title)).getText().toString())));
        click(room.findViewById(com.jaldavia.room.R.id.room_fl_master_bg));
        UserInfoDialog card = Serving.dialog(room, UserInfoDialog.class, "Alice");
        // The right-hand group is GONE, while the report icon is only INVISIBLE and so still keeps
        // its space in the layout.
        assertEquals(View.GONE, card.findViewById(R.id.user_ll_dialog_right).getVisibility());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.user_iv_dialog_report).getVisibility());
        // The link is found by its text and tapped.
        MeTab.tap(card.getWindow().getDecorView(), "个人主页");
        me.next(UserInfoActivity.class);
        // Opening the page also dismisses the card.
        assertFalse(card.isShowing());
    }

    /**
     * Clicks the owner area of the room's top bar and returns the card only when its ID line is
     * visible and starts with ID:, the sign that the user data arrived; callers can then assert on
     * a filled card.
     */
    private static UserInfoDialog bobsCard(RoomActivity room) {
        click(room.findViewById(com.jaldavia.room.R.id.room_fl_master_bg));
        UserInfoDialog card = Serving.dialog(room, UserInfoDialog.class, "Bob");
        assertTrue(Serving.await(() -> card.findViewById(R.id.user_tv_dialog_id).getVisibility() == View.VISIBLE
                && ((TextView) card.findViewById(R.id.user_tv_dialog_id)).getText().toString().startsWith("ID:")));
        return card;
    }

    /**
     * True when the target is in uid's following array on the server; a user with no such key
     * gives a null array and counts as not following.
     */
    private boolean follows(long uid, long target) {
        JSONArray following = server.user(uid).getJSONArray("following");
        return following != null && following.contains(target);
    }

    /**
     * Runs all work queued on the main looper after the click, so callers see its effects at once.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
