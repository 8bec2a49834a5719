/*
 * Drives the room screen under Robolectric as a signed-in user, with other users acting over their
 * own connections to the test server, and checks each seat and bottom-bar action in both the
 * server's seat state and the seat views. Every test starts through ownRoom, ownRoomWithBob,
 * bobsRoom or signedIn, which sign in and fill the me and server fields. menu, confirm and click
 * then drive the screen, and each click runs the main looper so the next tap is taken. Server and
 * screen change asynchronously, so results are polled with Serving.await. tearDown closes whatever
 * users the test opened.
 */
package com.jaldavia.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.mobile.room.avroom.fragment.InputPwdDialog;
import com.jaldavia.mobile.room.face.DynamicFaceDialog;
import com.jaldavia.mobile.ui.common.widget.dialog.CommonPopupDialog;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.SquareUser;
import com.pelmebex.voicelive.standin.StandInServer;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.room.IRoomService;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import io.agora.rtc.RtcEngine;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The seats of a room (RoomChairView) and the bottom bar's mic, sound and face buttons. */
@RunWith(RobolectricTestRunner.class)
public class RoomChairViewTest {

    /**
     * Set by signedIn; stays null if a test fails before signing in, which is why tearDown checks
     * it.
     */
    private MeTab me;
    private StandInServer server;
    /**
     * Only the tests that bring Bob in on his own connection set this; the rest leave it null.
     */
    private SquareUser bob;

    @Before
    public void setUp() {
        // The voice engine is set up by the splash (or the login's agreement) at the app's start,
        // which MeTab leaves out.
        CoreManager.getCore(ILiveService.class).perInitAgra();
    }

    @After
    public void tearDown() throws Exception {
        // Bob's connection is closed before the signed-in user's.
        if (bob != null) bob.close();
        if (me != null) me.close();
    }

    @Test
    public void theOwnerLocksAnEmptySeatAndClosesItsMic() {
        RoomActivity screen = ownRoom();
        menu(screen, 3, "锁麦");
        // Seat state is read by room id (50001 for Alice's room), while users enter by the owner's
        // uid (10001); posState 1 marks the seat as locked.
        assertTrue(Serving.await(() -> server.seat(50001L, 3).getIntValue("posState") == 1));
        assertTrue(Serving.await(() -> shown(seat(screen, 3), R.id.room_chair_iv_lock)));

        // Closing the mic is separate from the lock: it sets micState on the same seat and shows
        // the mute icon, not the lock icon.
        menu(screen, 3, "禁麦");
        assertTrue(Serving.await(() -> server.seat(50001L, 3).getIntValue("micState") == 1));
        assertTrue(Serving.await(() -> shown(seat(screen, 3), R.id.room_chair_iv_mute)));

        // Only posState is checked after unlocking, so the mute icon set above stays out of this
        // check.
        menu(screen, 3, "解锁麦位");
        assertTrue(Serving.await(() -> server.seat(50001L, 3).getIntValue("posState") == 0));
        assertTrue(Serving.await(() -> !shown(seat(screen, 3), R.id.room_chair_iv_lock)));
    }

    @Test
    public void theOwnerTakesBobDownAndThenKicksHimOut() throws Exception {
        RoomActivity screen = ownRoomWithBob();
        // Positions count from 0, so position 2 is the seat whose empty label reads "3号麦".
        bob.sits(50001L, 2);
        assertTrue(Serving.await(() -> "Bob".equals(nick(screen, 2))));

        menu(screen, 2, "抱Ta下麦");
        confirm(screen, "您确定将 Bob 抱下麦吗？");
        // Once the seat is freed, its nick falls back to the empty label, position + 1, so
        // position 2 shows "3号麦".
        assertTrue(Serving.await(() -> server.seated(50001L, 2) == 0 && "3号麦".equals(nick(screen, 2))));
        // The push reaches Bob with its custom payload as a JSON string inside the JSON message,
        // so the quotes in "second":82 arrive escaped.
        assertTrue(Serving.await(() -> bob.heard.stream().anyMatch(m -> m.contains("\\\"second\\\":82"))));

        // Bob sits again so the kick below starts from an occupied seat.
        bob.sits(50001L, 2);
        assertTrue(Serving.await(() -> "Bob".equals(nick(screen, 2))));
        menu(screen, 2, "踢出房间");
        confirm(screen, "您确定将 Bob 踢出房间吗？");
        // The kick removes Bob's uid 10002 from the server's member list of room 50001 and also
        // frees his seat.
        assertTrue(Serving.await(() -> !server.roomMembers(50001L).contains(10002L)));
        assertTrue(Serving.await(() -> bob.heard.stream().anyMatch(m -> m.contains("ChatRoomMemberKicked"))));
        assertTrue(Serving.await(() -> "3号麦".equals(nick(screen, 2))));
    }

    @Test
    public void theOwnerClearsTheCharmBobGotOnHisSeat() throws Exception {
        RoomActivity screen = ownRoomWithBob();
        bob.sits(50001L, 2);
        // Eve only sends the gift; her connection is closed in the finally block even if the post
        // throws.
        SquareUser eve = SquareUser.join(server, 10005L);
        try {
            // One gift of id 2 to Bob on seat 2; the seat's charm label then reads 10.
            eve.post("/gift/send", "targetUid=10002&giftId=2&giftNum=1&roomId=50001&roomUid=10001");
        } finally {
            eve.close();
        }
        TextView charm = seat(screen, 2).findViewById(R.id.room_chair_tv_glamour);
        // The charm label is fetched once and polled, because the seat view updates in place.
        assertTrue(Serving.await(() -> "10".equals(charm.getText().toString())));

        menu(screen, 2, "清除魅力值");
        confirm(screen, "清空魅力值将会清除当前麦位的礼物值数据，确认清空吗？");
        // The server's charm for Bob in this room and the seat's label must both be back at 0.
        assertTrue(Serving.await(() -> server.roomCharm(50001L, 10002L) == 0 && "0".equals(charm.getText().toString())));
    }

    @Test
    public void theOwnerStartsACountdownOnBobsSeatAndStopsIt() throws Exception {
        RoomActivity screen = ownRoomWithBob();
        bob.sits(50001L, 2);
        assertTrue(Serving.await(() -> "Bob".equals(nick(screen, 2))));

        menu(screen, 2, "开启倒计时");
        // Picking the duration opens a second dialog; confirm answers that one.
        MeTab.tap(Serving.dialog(screen, CommonPopupDialog.class, "30秒").getWindow().getDecorView(), "30秒");
        confirm(screen, "确认开始当前麦位互动倒计时？");
        TextView time = seat(screen, 2).findViewById(R.id.room_chair_tv_time);
        // The regex takes one or two digits and an S, as in 30S or 9S, so the countdown may
        // already have ticked down.
        assertTrue(Serving.await(() -> time.getVisibility() == View.VISIBLE && time.getText().toString().matches("[1-3]?[0-9]S")));
        // These two are not polled, because the wait above already showed the countdown running.
        assertTrue(server.seat(50001L, 2).getLongValue("countdown") > 0);
        assertTrue(bob.heard.stream().anyMatch(m -> m.contains("micTimerCount")));

        menu(screen, 2, "关闭倒计时");
        // Stopping needs no confirmation, unlike starting.
        assertTrue(Serving.await(() -> server.seat(50001L, 2).getLongValue("countdown") == 0));
        assertTrue(Serving.await(() -> time.getVisibility() == View.GONE));
    }

    @Test
    public void theOwnerTurnsHerMicOnAndTheRoomsSoundOff() {
        RoomActivity screen = ownRoom();
        ImageView mic = screen.findViewById(R.id.icon_room_open_mic);
        // As owner, Alice is already on the owner seat, so the mic button takes effect at once.
        click(mic);
        assertEquals(R.drawable.room_bottom_mic_speak, shadowOf(mic.getDrawable()).getCreatedFromResId());
        // The voice engine's role switches to 1 once the mic is opened.
        assertTrue(Serving.await(() -> RtcEngine.roleOfLastCreated() == 1));

        ImageView sound = screen.findViewById(R.id.icon_room_open_remote_mic);
        // The sound button mutes all remote audio in the engine, not one user.
        click(sound);
        assertEquals(R.drawable.room_bottom_mute_voice, shadowOf(sound.getDrawable()).getCreatedFromResId());
        assertTrue(Serving.await(RtcEngine::remoteAudioMutedOfLastCreated));
        // Moves the clock on a second so the second tap on the sound button is not taken within
        // the same second as the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(sound);
        assertTrue(Serving.await(() -> !RtcEngine.remoteAudioMutedOfLastCreated()));
    }

    @Test
    public void aFaceSentOnASeatReachesTheRoomAndPlaysOnTheSeat() throws Exception {
        RoomActivity screen = bobsRoom();
        // Off a seat, the face button only shows a toast.
        click(screen.findViewById(R.id.icon_room_face));
        assertTrue(ShadowToast.showedToast("上麦才能发表情哦!"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));

        // As a plain member, tapping an empty seat sits her on it directly, with no seat menu.
        click(seat(screen, 2).findViewById(R.id.room_chair_item_view));
        assertTrue(Serving.await(() -> server.seated(50002L, 2) == 10001L && "Alice".equals(nick(screen, 2))));
        click(screen.findViewById(R.id.icon_room_face));
        Dialog faces = Serving.dialog(screen, DynamicFaceDialog.class, "骰子");
        MeTab.tap(faces.getWindow().getDecorView(), "骰子");
        // The face chosen in the dialog reaches Bob as a message carrying "first":9 and faceId 1,
        // quotes escaped as in the nested payload.
        assertTrue(Serving.await(() -> bob.heard.stream().anyMatch(m -> m.contains("\\\"first\\\":9") && m.contains("\\\"faceId\\\":1"))));
        ImageView face = seat(screen, 2).findViewById(R.id.room_chair_iv_face);
        // The seat plays the face once its image view holds an AnimationDrawable.
        assertTrue(Serving.await(() -> face.getDrawable() instanceof AnimationDrawable));
    }

    /** A plain member tapping someone's seat gets that user's card, no seat menu. */
    @Test
    public void aMemberTappingAnOccupiedSeatSeesTheUserNotTheSeatMenu() throws Exception {
        RoomActivity screen = bobsRoom();
        bob.sits(50002L, 1);
        assertTrue(Serving.await(() -> "Bob".equals(nick(screen, 1))));
        click(seat(screen, 1).findViewById(R.id.room_chair_item_view));
        // Only the lookup matters: the card that opens must be a UserInfoDialog showing Bob.
        Serving.dialog(screen, com.jaldavia.user.info.UserInfoDialog.class, "Bob");
        // Checks every dialog shown so far, so a seat menu opened at any point in the test would
        // fail it.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof CommonPopupDialog);
    }

    @Test
    public void aLockedSeatRefusesAMember() throws Exception {
        RoomActivity screen = bobsRoom();
        // Bob, as owner, locks position 4 of his room (room uid 10002) over HTTP, outside the
        // screen.
        bob.post("/room/mic/lock", "roomUid=10002&position=4&state=1");
        assertTrue(Serving.await(() -> shown(seat(screen, 4), R.id.room_chair_iv_lock)));
        click(seat(screen, 4).findViewById(R.id.room_chair_item_view));
        // The condition never holds, so this waits out Serving.await's full time and ignores its
        // result. That gives any sit request from the click time to land before the checks below.
        Serving.await(() -> false);
        assertEquals(0, server.seated(50002L, 4));
        // The seat still shows its empty label, position 4 + 1.
        assertEquals("5号麦", nick(screen, 4));
    }

    @Test
    public void aMicClosedByTheOwnerSilencesTheMemberOnIt() throws Exception {
        RoomActivity screen = bobsRoom();
        ImageView mic = screen.findViewById(R.id.icon_room_open_mic);
        click(mic);
        // Off a seat, the mic button only shows a toast.
        assertTrue(ShadowToast.showedToast("您不在麦上"));
        // Moves the clock a second before the next click on the bottom bar, so it is not taken
        // within the same second as this one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));

        click(seat(screen, 2).findViewById(R.id.room_chair_item_view));
        assertTrue(Serving.await(() -> server.seated(50002L, 2) == 10001L && "Alice".equals(nick(screen, 2))));
        click(mic);
        assertTrue(Serving.await(() -> RtcEngine.roleOfLastCreated() == 1));

        // Bob closes the mic on Alice's seat (state 1), so her screen must react to a push rather
        // than her own tap.
        bob.post("/room/mic/operate", "roomUid=10002&position=2&state=1");
        assertTrue(Serving.await(() -> !mic.isEnabled() && shown(seat(screen, 2), R.id.room_chair_iv_mute)));
        // Not polled: the wait above already showed the button disabled.
        assertEquals(R.drawable.room_bottom_mic_ban, shadowOf(mic.getDrawable()).getCreatedFromResId());
        // The engine's role goes from 1 back to 2 when the owner closes her mic.
        assertTrue(Serving.await(() -> RtcEngine.roleOfLastCreated() == 2));
    }

    /** Moving to a seat is a manager's: Bob makes Alice a manager of his room; she moves onto a seat, then to another. */
    @Test
    public void aManagerMovesHerselfToAnotherSeat() throws Exception {
        RoomActivity screen = bobsRoom();
        // The request names the room by its owner's uid (10002); the server's manager list below
        // is read by room id 50002.
        bob.post("/room/manager/mark", "room_id=10002&account=10001&is_add=1");
        // Her seat menu offers the move once her app has the push that made her a manager.
        assertTrue(Serving.await(() -> server.roomManagers(50002L).contains(10001L)
                && CoreManager.getCore(IRoomService.class).getRoomSession().getSetting().isSelfAdmin()));
        // Her first move acts as getting on a seat, since she is not seated yet.
        menu(screen, 2, "移到此麦");
        assertTrue(Serving.await(() -> server.seated(50002L, 2) == 10001L && "Alice".equals(nick(screen, 2))));

        menu(screen, 5, "移到此麦");
        // The move frees her old seat on the server as well as taking the new one.
        assertTrue(Serving.await(() -> server.seated(50002L, 5) == 10001L && server.seated(50002L, 2) == 0));
        // The freed position 2 falls back to its empty label, "3号麦".
        assertTrue(Serving.await(() -> "Alice".equals(nick(screen, 5)) && "3号麦".equals(nick(screen, 2))));
    }

    /** Alice makes Carol a manager of her room: Carol locks a seat there and takes Bob down from his. */
    @Test
    public void aManagerLocksASeatAndTakesBobDown() throws Exception {
        // Carol (uid 10003) is the one signed in here, so ownRoom cannot be used.
        signedIn("8000003", 10003L);
        SquareUser alice = SquareUser.join(server, 10001L);
        try {
            // Alice makes Carol a manager before Carol's app enters the room, so the room's
            // settings already mark her as one on entry.
            alice.post("/room/manager/mark", "room_id=10001&account=10003&is_add=1");
        } finally {
            alice.close();
        }
        RoomActivity screen = me.room("Alice的歌房");
        bob = SquareUser.join(server, 10002L);
        // Bob enters by the owner's uid but sits by the room id.
        bob.enters(10001L);
        bob.sits(50001L, 2);
        // Nothing waited for the seats to be laid out before this, so seat may still return null.
        assertTrue(Serving.await(() -> seat(screen, 2) != null && "Bob".equals(nick(screen, 2))));
        menu(screen, 3, "锁麦");
        assertTrue(Serving.await(() -> server.seat(50001L, 3).getIntValue("posState") == 1 && shown(seat(screen, 3), R.id.room_chair_iv_lock)));

        menu(screen, 2, "抱Ta下麦");
        confirm(screen, "您确定将 Bob 抱下麦吗？");
        assertTrue(Serving.await(() -> server.seated(50001L, 2) == 0 && "3号麦".equals(nick(screen, 2))));
    }

    // ---- steps

    /** The seeded user erbanNo (uid) signed in, the main screen on its hall. */
    private void signedIn(String erbanNo, long uid) {
        // Signs in and shows the home hall tab; the server is taken from the same session.
        me = MeTab.signedIn(erbanNo, uid, com.jaldavia.home.R.id.home_ll_hall);
        server = me.server;
    }

    /** Alice's own room, entered from the hall, its seats shown. */
    private RoomActivity ownRoom() {
        signedIn("8000001", 10001L);
        RoomActivity screen = me.room("Alice的歌房");
        RecyclerView seats = screen.findViewById(R.id.room_chair_recycler);
        // Waits for three things: Alice on the server's member list, all eight seat views laid
        // out, and the title set. Seat helpers rely on the eight seat views being laid out.
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10001L) && seats.getChildCount() == 8
                && "Alice的歌房".equals(((TextView) screen.findViewById(R.id.room_tv_title)).getText().toString())));
        return screen;
    }

    /** Alice's own room with Bob (another device) inside. */
    private RoomActivity ownRoomWithBob() throws Exception {
        RoomActivity screen = ownRoom();
        bob = SquareUser.join(server, 10002L);
        bob.enters(10001L);
        return screen;
    }

    /** Bob's room (Bob inside on his device), entered by Alice from the hall with its password. */
    private RoomActivity bobsRoom() throws Exception {
        signedIn("8000001", 10001L);
        bob = SquareUser.join(server, 10002L);
        bob.enters(10002L);
        RoomActivity screen = me.room("Bob的密室");
        // Bob's room asks for a password; 1234 is the one entered.
        Dialog pwd = Serving.dialog(screen, InputPwdDialog.class, null);
        ((EditText) pwd.findViewById(R.id.pic_login_input)).setText("1234");
        pwd.findViewById(R.id.btn_confirm).performClick();
        RecyclerView seats = screen.findViewById(R.id.room_chair_recycler);
        // Same wait as ownRoom, but for room 50002.
        assertTrue(Serving.await(() -> server.roomMembers(50002L).contains(10001L) && seats.getChildCount() == 8
                && "Bob的密室".equals(((TextView) screen.findViewById(R.id.room_tv_title)).getText().toString())));
        // The seats note their face views a second after they are laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    /** Taps seat position and, in the seat menu it opens, item. */
    private static void menu(RoomActivity screen, int position, String item) {
        click(seat(screen, position).findViewById(R.id.room_chair_item_view));
        // The menu item is looked up by its text both to find the dialog and to tap it.
        MeTab.tap(Serving.dialog(screen, CommonPopupDialog.class, item).getWindow().getDecorView(), item);
    }

    /** Confirms the question asked. */
    private static void confirm(RoomActivity screen, String question) {
        // Any dialog class is accepted, as long as it holds the question text.
        MeTab.tap(Serving.dialog(screen, Dialog.class, question).getWindow().getDecorView(), "确认");
    }

    /**
     * The seat at a position is the recycler's child at that index, so this relies on all eight
     * seats being laid out; before that it may return null.
     */
    private static View seat(RoomActivity screen, int position) {
        return ((RecyclerView) screen.findViewById(R.id.room_chair_recycler)).getChildAt(position);
    }

    /**
     * An empty seat shows its label, position + 1 followed by 号麦.
     */
    private static String nick(RoomActivity screen, int position) {
        return ((TextView) seat(screen, position).findViewById(R.id.room_chair_tv_nick)).getText().toString();
    }

    /**
     * Checks only this view's own visibility, not its parents'.
     */
    private static boolean shown(View seat, int id) {
        return seat.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A click, then the main looper runs (ButterKnife takes no second click before that). */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
