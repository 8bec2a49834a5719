package com.jaldavia.room.exhibition.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.room.R;
import com.jaldavia.room.RoomActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.SquareUser;
import com.pelmebex.voicelive.standin.StandInServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C25 the room's online members, listed and searched by nick. */
@RunWith(RobolectricTestRunner.class)
public class RoomOnlineDialogTest {

    private MeTab me;
    private StandInServer server;
    private SquareUser bob;
    private RoomOnlineDialog dialog;

    @Before
    public void setUp() throws Exception {
        me = MeTab.hall();
        server = me.server;
        RoomActivity room = me.room("Alice的歌房");
        TextView title = room.findViewById(R.id.room_tv_title);
        // Both conditions are awaited, so Bob joins and the list opens only after Alice counts as
        // a member and the room screen is filled.
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10001L) && "Alice的歌房".contentEquals(title.getText())));
        bob = SquareUser.join(server, 10002L);
        // Bob enters by the owner's uid 10001, while the membership check above is keyed by room
        // 50001.
        bob.enters(10001L);
        MeTab.tap(room, R.id.room_ll_online);
        dialog = Serving.dialog(room, RoomOnlineDialog.class, null);
    }

    @After
    public void tearDown() throws Exception {
        bob.close();
        me.close();
    }

    @Test
    public void theOnlineListShowsWhoIsInsideAndFindsAUserByNick() {
        View root = dialog.getWindow().getDecorView();
        RecyclerView online = dialog.findViewById(R.id.room_rv_online);
        assertTrue(Serving.await(() -> MeTab.withText(online, "Alice") != null && MeTab.withText(online, "Bob") != null));
        // With Alice and Bob inside, the count text carries 2.
        assertTrue(MeTab.texts(root).contains("在线人数(2)"));

        RecyclerView found = search(root, "bo");
        assertTrue(Serving.await(() -> MeTab.withText(found, "Bob") != null));
        assertTrue(MeTab.withText(found, "Alice") == null);
        // While search results are shown, the full list is hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, online.getVisibility());
    }

    @Test
    public void aNickNobodyInsideHasFindsNoOne() {
        RecyclerView found = search(dialog.getWindow().getDecorView(), "Carol");
        // Counting waits until an adapter is set, so zero items is the search's answer rather than
        // a list not yet filled.
        assertTrue(Serving.await(() -> found.getAdapter() != null));
        assertEquals(0, found.getAdapter().getItemCount());
    }

    /** Opens the search, types text and lets the search (after its typing pause) be sent; gives the result list. */
    private RecyclerView search(View root, String text) {
        MeTab.tap(root, "查找用户");
        ((EditText) dialog.findViewById(R.id.ed_search)).setText(text);
        // Two seconds of the main looper's clock pass at once, so the search held back by the
        // typing pause is sent without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return dialog.findViewById(R.id.room_rv_search_online);
    }
}
