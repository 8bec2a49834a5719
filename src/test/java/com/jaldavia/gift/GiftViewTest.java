package com.jaldavia.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldavia.gift.dialog.GiftDialog;
import com.jaldavia.mobile.room.avroom.fragment.InputPwdDialog;
import com.jaldavia.room.RoomActivity;
import com.pelmebex.voicelive.ImageTags;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.SquareUser;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** The gifts' flights and effects over a room (GiftView, GiftEffectView) and the full-server gift banner. */
@RunWith(RobolectricTestRunner.class)
public class GiftViewTest {

    private MeTab me;
    private SquareUser bob;

    @After
    public void tearDown() throws Exception {
        if (bob != null) bob.close();
        if (me != null) me.close();
    }

    @Test
    public void aGiftAliceSendsInHerRoomFliesToBobsSeatAndPlaysItsEffect() throws Exception {
        RoomActivity room = sendToSeatedBob("跑车");

        View effect = room.findViewById(R.id.gift_view_all_bg);
        assertTrue("the full-screen effect shows", seen(() -> effect.isShown()));
        assertEquals(480, me.server.user(10001L).getIntValue("gold"));
        ViewGroup sky = room.findViewById(R.id.gift_rl_send);
        boolean flying = false;
        for (int i = 0; i < sky.getChildCount(); i++) {
            flying |= "https://pic.example/gift/3.png".equals(ImageTags.model(sky.getChildAt(i)));
        }
        assertTrue("the gift flies", flying);
        // A gift of this room's own is no banner: tapping its effect enters no room.
        effect.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void aBigGiftInBobsRoomShowsItsBannerInAlicesRoomAndTheBannerEntersBobsRoom() throws Exception {
        RoomActivity room = alicesRoom();
        bob.enters(10002L);
        bob.post("/gift/send", "targetUid=10002&giftId=2&giftNum=10&roomId=50002");

        View banner = room.findViewById(R.id.gift_view_all_bg);
        assertTrue("the banner shows in Alice's room", seen(() -> banner.isShown()));
        // The room screen's click guard counts from the hall's click that opened Alice's room.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        banner.performClick();
        // Alice's room closes for Bob's; the system ends the screen it finished.
        assertTrue(room.isFinishing());
        me.controller(room).pause().stop().destroy();
        RoomActivity bobs = me.next(RoomActivity.class);
        Dialog pwd = Serving.dialog(bobs, InputPwdDialog.class, null);
        ((EditText) pwd.findViewById(R.id.pic_login_input)).setText("1234");
        pwd.findViewById(R.id.btn_confirm).performClick();
        TextView title = bobs.findViewById(R.id.room_tv_title);
        assertTrue(Serving.await(() -> "Bob的密室".contentEquals(title.getText()) && me.server.roomMembers(50002L).contains(10001L)));
    }

    @Test
    public void aComboGiftSlidesInItsBannerInsteadOfFlying() throws Exception {
        RoomActivity room = sendToSeatedBob("玫瑰");

        View banner = room.findViewById(R.id.gift_rl_double1);
        assertTrue(seen(() -> banner.isShown()));
        assertEquals(Arrays.asList("Alice", "Bob", "x1"), MeTab.texts(banner));
        ViewGroup sky = room.findViewById(R.id.gift_rl_send);
        assertEquals("no flight, only the effects", 1, sky.getChildCount());
        assertFalse(room.findViewById(R.id.gift_view_all_bg).isShown());
    }

    /** Alice in her room from the hall, Bob signed in on his own device. */
    /** Alice in her room, Bob seated on its first seat; she sends him gift from her gift panel. */
    private RoomActivity sendToSeatedBob(String gift) throws Exception {
        RoomActivity room = alicesRoom();
        bob.enters(10001L);
        bob.sits(50001L, 0);
        assertTrue(Serving.await(() -> MeTab.withText(room.findViewById(R.id.room_chair_recycler), "Bob") != null));
        // The seats note where they are a second after they are laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        MeTab.tap(room, R.id.room_svga_send_gift);
        GiftDialog panel = Serving.dialog(room, GiftDialog.class, null);
        assertTrue(Serving.await(() -> MeTab.withText(panel.getWindow().getDecorView(), gift) != null));
        MeTab.tap(panel.getWindow().getDecorView(), gift);
        panel.findViewById(R.id.gift_tv_send).performClick();
        return room;
    }

    private RoomActivity alicesRoom() throws Exception {
        me = MeTab.hall();
        RoomActivity room = me.room("Alice的歌房");
        assertTrue(Serving.await(() -> me.server.roomMembers(50001L).contains(10001L)
                && "Alice的歌房".contentEquals(((TextView) room.findViewById(R.id.room_tv_title)).getText())));
        bob = SquareUser.join(me.server, 10002L);
        return room;
    }

    /**
     * Runs the main looper's due tasks one at a time until shown holds (at most 20 s): the stand-in
     * animations end right after they start, so what they show is seen between two tasks.
     */
    private static boolean seen(BooleanSupplier shown) throws InterruptedException {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 400; i++) {
            if (shown.getAsBoolean()) return true;
            while (!looper.isIdle()) {
                looper.runOneTask();
                if (shown.getAsBoolean()) return true;
            }
            Thread.sleep(50);
        }
        return shown.getAsBoolean();
    }
}
