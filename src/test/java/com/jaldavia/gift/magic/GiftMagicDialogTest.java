package com.jaldavia.gift.magic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import com.jaldavia.gift.R;
import com.jaldavia.gift.dialog.GiftDialog;
import com.jaldavia.gift.record.GiftRecordDialog;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.room.pk.PkRoom;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Alice in her room sends Bob (seated) a magic gift from the panel's magic tab; the magic dialog it
 * opens sets a play for him or cancels it, and the room is told either way (a screen tall enough
 * for the room's chat to show).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class GiftMagicDialogTest {

    private PkRoom alice;

    @After
    public void tearDown() throws InterruptedException {
        // A room not entered is closed by PkRoom itself.
        if (alice != null) alice.close();
    }

    @Test
    public void aPlayChosenForTheMagicGiftIsToldToTheRoom() throws Exception {
        GiftMagicDialog magic = sendMagicGift(true);
        click(magic.findViewById(R.id.gift_ll_magic_interact));
        click(magic.findViewById(R.id.gift_tv_magic_config));
        assertFalse(magic.isShowing());
        assertTrue(Serving.await(() -> alice.server.magic(50001L).getIntValue("magicId") == 2));
        assertTrue(chatShows("Alice选择对Bob使用互动，请TA和送礼人合唱一首歌"));
        // the gift record lists the magic gift sent, not the play chosen (a row it cannot draw)
        click(alice.room.findViewById(R.id.room_gift_record));
        Dialog record = Serving.dialog(alice.room, GiftRecordDialog.class, null);
        assertEquals(1, ((RecyclerView) record.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        record.dismiss();
    }

    @Test
    public void cancellingDropsTheMagicAndTellsTheRoom() throws Exception {
        GiftMagicDialog magic = sendMagicGift(false);
        click(magic.findViewById(R.id.gift_tv_magic_cancel));
        assertFalse(magic.isShowing());
        assertTrue(Serving.await(() -> alice.server.magic(50001L) == null));
        assertTrue(chatShows("Alice取消了魔法"));
        assertFalse("the nick once", String.join("", MeTab.texts(alice.room.findViewById(R.id.room_talk_recycler))).replace(" ", "").contains("AliceAlice"));
    }

    @Test
    public void confirmingWithoutAPlayAsksForOneAndTheDialogClosesWhenTheTimeIsUp() throws Exception {
        GiftMagicDialog magic = sendMagicGift(false);
        click(magic.findViewById(R.id.gift_tv_magic_config));
        assertTrue(ShadowToast.showedToast("请选择一种玩法"));
        assertTrue(magic.isShowing());

        // The countdown shown (15 s) runs out.
        assertTrue(Serving.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !magic.isShowing();
        }));
        assertFalse(alice.server.magic(50001L).containsKey("magicId"));
    }

    /** Bob seated in Alice's room, she sends him the magic gift (its rules opened first when asked). */
    private GiftMagicDialog sendMagicGift(boolean rules) throws Exception {
        alice = new PkRoom("Alice的歌房");
        alice.bobEnters(10001L, 50001L, 0);
        click(alice.room.findViewById(R.id.room_svga_send_gift));
        GiftDialog panel = Serving.dialog(alice.room, GiftDialog.class, null);
        assertTrue(Serving.await(() -> MeTab.withText(panel.getWindow().getDecorView(), "玫瑰") != null));
        click(panel.findViewById(R.id.gift_rb_magic_tab));
        assertTrue(MeTab.withText(panel.getWindow().getDecorView(), "魔法棒") != null);
        if (rules) {
            click(panel.findViewById(R.id.gift_iv_dialog_play));
            Intent page = shadowOf(alice.room).getNextStartedActivity();
            assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url").endsWith("/front/magicRule/index.html"));
        }
        click(panel.findViewById(R.id.gift_tv_send));
        assertTrue(Serving.await(() -> alice.server.user(10001L).getLongValue("gold") == 934));
        assertEquals(80 + 66, alice.server.user(10002L).getLongValue("charm"));
        return Serving.dialog(alice.room, GiftMagicDialog.class, null);
    }

    /** The room's chat shows text (its parts' spacing aside). */
    private boolean chatShows(String text) {
        RecyclerView chat = alice.room.findViewById(R.id.room_talk_recycler);
        return Serving.await(() -> {
            chat.scrollToPosition(chat.getAdapter().getItemCount() - 1);
            for (String t : MeTab.texts(chat)) if (t.replace(" ", "").contains(text)) return true;
            return false;
        });
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
