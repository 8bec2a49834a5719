package com.jaldavia.room.function;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.jaldavia.room.R;
import com.jaldavia.room.RoomActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Test helper: a room entered from the hall, and its function panel (the bottom bar's more) opened as a user does. */
public final class FunctionPanel {

    private FunctionPanel() {
    }

    /** Clicks the room titled title in the hall and waits until the room screen shows it. */
    public static RoomActivity enter(MeTab me, String title) {
        RoomActivity room = me.room(title);
        assertTrue("the room shows " + title, Serving.await(() -> MeTab.texts(room).contains(title)));
        return room;
    }

    /** Opens the room's function panel. */
    public static RoomFunctionDialog open(RoomActivity room) {
        // The bottom bar takes no second click within 500 ms of its clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        MeTab.tap(room, R.id.icon_room_bottom_more);
        return Serving.dialog(room, RoomFunctionDialog.class, null);
    }

    /** Opens the room's function panel and taps its item named item. */
    public static void tap(RoomActivity room, String item) {
        Dialog panel = open(room);
        MeTab.tap(panel.getWindow().getDecorView(), item);
    }
}
