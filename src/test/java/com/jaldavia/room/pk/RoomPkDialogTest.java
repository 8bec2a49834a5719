package com.jaldavia.room.pk;

import static com.jaldavia.room.pk.PkRoom.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jaldavia.room.R;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomPkDialogTest {

    private PkRoom pk;

    @After
    public void tearDown() throws InterruptedException {
        pk.close();
    }

    @Test
    public void withOneSideChosenTheStartSendsNothing() throws Exception {
        pk = new PkRoom("Alice的歌房");
        RoomPkDialog setup = pk.pkSetup();
        pk.pick(setup, true, "房主");
        click(setup.findViewById(R.id.roomIvPkStart));
        assertTrue(setup.isShowing());
        assertNull(pk.server.pk(50001L));
    }

    @Test
    public void aMemberWhoIsNotTheOwnerIsOfferedNoPk() {
        pk = new PkRoom("Bob的密室");
        assertEquals(View.GONE, pk.functions().findViewById(R.id.room_ll_function_pk).getVisibility());
        assertFalse(pk.server.roomMembers(50002L).isEmpty());
    }
}
