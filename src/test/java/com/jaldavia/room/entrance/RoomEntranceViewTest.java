/*
 * Checks the room's entrance strip in two rooms. In Alice's room the strip shows one banner
 * linking to a web page and a call button that opens the call dialog, with no PK entry. In Bob's
 * password room it shows banners but neither a call button nor a PK entry. Both tests start from
 * the hall, and the server is taken from the same session.
 */
package com.jaldavia.room.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.jaldavia.mobile.room.avroom.fragment.InputPwdDialog;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.prize.call.CallDialog;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's entrance strip: the room banners, the ring-bell (call) button and the PK entry. */
@RunWith(RobolectricTestRunner.class)
public class RoomEntranceViewTest {

    private MeTab me;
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
    public void theStripShowsTheRoomBannersAndTheRingBell() {
        RoomActivity room = me.room("Alice的歌房");
        assertTrue(Serving.await(() -> room.findViewById(R.id.room_entrance_banner) != null));
        Banner banner = room.findViewById(R.id.room_entrance_banner);
        // Waits for the banner's pager to have an adapter with one page and that page's view laid
        // out before clicking it.
        assertTrue(Serving.await(() -> banner.isShown() && banner.getViewPager().getAdapter() != null
                && banner.getViewPager().getAdapter().getCount() == 1 && banner.getViewPager().getChildCount() == 1));
        banner.getViewPager().getChildAt(0).performClick();
        // The banner tap opens the web screen; its url extra must be the banner's link.
        Intent web = me.next(CommonWebViewActivity.class).getIntent();
        assertEquals("https://web.example/roomact.html", web.getStringExtra("url"));

        assertTrue(Serving.await(() -> room.findViewById(R.id.room_btn_call).isShown()));
        // Not polled: the call button showing means the strip has loaded, and no PK entry appears
        // outside a PK.
        assertFalse(room.findViewById(R.id.room_ll_pk).isShown());
        MeTab.tap(room, R.id.room_btn_call);
        // Only the lookup matters: tapping the call button must open a CallDialog.
        Serving.dialog(room, CallDialog.class, null);
    }

    @Test
    public void aRoomWithoutTheRingBellHasNoCallButtonAndNoPkOutsideAPk() {
        RoomActivity room = me.room("Bob的密室");
        Dialog pwd = Serving.dialog(room, InputPwdDialog.class, null);
        ((EditText) pwd.findViewById(R.id.pic_login_input)).setText("1234");
        // The password 1234 lets Alice into Bob's room.
        pwd.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Serving.await(() -> server.roomMembers(50002L).contains(10001L)
                && room.findViewById(R.id.room_entrance_banner) != null && room.findViewById(R.id.room_entrance_banner).isShown()));
        // Not polled: the strip is already shown, so a missing call button means this room has
        // none.
        assertFalse(room.findViewById(R.id.room_btn_call).isShown());
        assertFalse(room.findViewById(R.id.room_ll_pk).isShown());
    }
}
