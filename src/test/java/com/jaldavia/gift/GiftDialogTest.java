/*
 * Drives the gift panel through the app against a local server. setUp signs in user 10001, opens
 * the hall, enters room 50002 with its password, and waits for owner 10002. It then opens the
 * panel and waits for the gift list. The tests send a gift, read the room's gift record, or open
 * the wallet. tearDown disconnects, dismisses dialogs, destroys both activities, stops the server
 * and resets image tags, so the next test starts fresh.
 */
package com.jaldavia.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.core.service.SC;
import com.jaldavia.gift.dialog.GiftDialog;
import com.jaldavia.gift.record.GiftRecordDialog;
import com.jaldavia.home.MainActivity;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.mobile.room.avroom.fragment.InputPwdDialog;
import com.jaldavia.mobile.ui.me.wallet.charge.ChargeAndWithDrawActivity;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.impl.connect.ConnectManager;
import com.pelmebex.voicelive.ImageTags;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** The gift panel of Bob's room, entered by Alice from the hall: Bob, the owner, is preselected. */
@RunWith(RobolectricTestRunner.class)
public class GiftDialogTest {

    private StandInServer server;
    private ActivityController<MainActivity> main;
    private ActivityController<RoomActivity> room;
    private GiftDialog panel;

    @Before
    public void setUp() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        server = Serving.start();
        // Signs in account 8000001 with its password, as user 10001.
        Serving.signIn(server, "8000001", "abc123", 10001L);
        Application app = RuntimeEnvironment.getApplication();
        SC.get(IHomeModuleSvr.class).openHome(app);
        // openHome starts MainActivity through the app. That started intent is taken and the
        // activity is brought to the resumed state.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        // The hall list loads asynchronously, so the test waits for the room's title to appear.
        assertTrue(Serving.await(() -> MeTab.withText(main.get().getWindow().getDecorView(), "Bob的密室") != null));
        View item = MeTab.withText(main.get().getWindow().getDecorView(), "Bob的密室");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        // peek leaves the intent in place for getNextStartedActivity on the next line.
        assertTrue(Serving.await(() -> shadowOf(main.get()).peekNextStartedActivity() != null));
        room = Robolectric.buildActivity(RoomActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        // The room asks for a password. The dialog takes 1234, and confirming it sends the join.
        Dialog pwd = Serving.dialog(room.get(), InputPwdDialog.class, null);
        ((EditText) pwd.findViewById(R.id.pic_login_input)).setText("1234");
        pwd.findViewById(R.id.btn_confirm).performClick();
        // Joined means the server lists 10001 among the members of 50002 and the password dialog
        // has closed.
        assertTrue(Serving.await(() -> server.roomMembers(50002L).contains(10001L) && !pwd.isShowing()));
        assertTrue(Serving.await(() -> "Bob的密室".contentEquals(((TextView) room.get().findViewById(R.id.room_tv_title)).getText())));
        // The panel preselects the owner, whose info comes with its own answer after the room's.
        assertTrue(Serving.await(() -> CoreManager.getCore(IRoomService.class).getRoomSession().getRoomOwner().getUid() == 10002L));

        click(room.get().findViewById(R.id.room_svga_send_gift));
        panel = Serving.dialog(room.get(), GiftDialog.class, null);
        // Gifts load asynchronously, so the test waits until the gift's name is shown in the
        // panel.
        assertTrue(Serving.await(() -> MeTab.withText(panel.getWindow().getDecorView(), "玫瑰") != null));
    }

    @After
    public void tearDown() {
        // Disconnects first so no server answers arrive while the activities are being destroyed.
        ConnectManager.getInstance().disconnect();
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        // room is null if setUp stopped before building it, and an activity already destroyed is
        // skipped.
        if (room != null && !room.get().isDestroyed()) room.pause().stop().destroy();
        if (!main.get().isDestroyed()) main.pause().stop().destroy();
        server.stop();
        ImageTags.reset();
    }

    @Test
    public void aGiftSentToTheOwnerTakesGoldAndAddsCharm() {
        // Read before sending, so the increase can be checked.
        long charm = server.user(10002L).getLongValue("charm");
        click(panel.findViewById(R.id.gift_tv_send));
        // The wait ends when the server shows the sender's gold at 999; the owner's charm has then
        // grown by exactly one.
        assertTrue(Serving.await(() -> server.user(10001L).getLongValue("gold") == 999));
        assertEquals(charm + 1, server.user(10002L).getLongValue("charm"));
    }

    @Test
    public void theRoomsGiftRecordShowsTheGiftJustSentAndWhen() {
        // Taken before the click. The record may show this minute or the current one if the minute
        // turns over, so both strings are accepted.
        long sent = System.currentTimeMillis();
        click(panel.findViewById(R.id.gift_tv_send));
        assertTrue(Serving.await(() -> server.user(10001L).getLongValue("gold") == 999));
        // Waits until the gift session holds a message before the record is opened.
        assertTrue(Serving.await(() -> !CoreManager.getCore(IGiftService.class).getGiftSession().getMessages().isEmpty()));

        panel.dismiss();
        click(room.get().findViewById(R.id.room_gift_record));
        Dialog record = Serving.dialog(room.get(), GiftRecordDialog.class, null);
        assertTrue(Serving.await(() -> MeTab.withText(record.getWindow().getDecorView(), "玫瑰") != null));
        String time = ((TextView) record.findViewById(R.id.tv_gift_record_time)).getText().toString();
        assertTrue(time, time.equals(TimeUtils.formatTime(sent, "MM-dd HH:mm")) || time.equals(TimeUtils.formatTime(System.currentTimeMillis(), "MM-dd HH:mm")));
    }

    @Test
    public void rechargeInThePanelOpensTheWallet() {
        click(panel.findViewById(R.id.gift_ll_charge));
        // The recharge row starts the wallet activity directly from the room.
        Intent next = shadowOf(room.get()).getNextStartedActivity();
        assertEquals(ChargeAndWithDrawActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void click(View v) {
        v.performClick();
        // Idles the main looper so work posted by the click handler has run before the caller
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
