/*
 * Tests the PK record list. Alice starts a five-minute charm PK against the seated Bob, and Bob's
 * gift raises side B to 20. The server's time-up then ends the PK, and the record button in the
 * setup dialog lists it with its type, nicks and values. Tapping again on the row starts the same
 * PK anew, which is checked against the fields the server stores. tearDown closes the helper,
 * which ends that new PK.
 */
package com.jaldavia.room.pk.record;

import static com.jaldavia.room.pk.PkRoom.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.room.R;
import com.jaldavia.room.pk.PkRoom;
import com.jaldavia.room.pk.PkingDialog;
import com.jaldavia.room.pk.RoomPkDialog;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PkRecordDialogTest {

    private PkRoom pk;

    @After
    public void tearDown() throws InterruptedException {
        pk.close();
    }

    @Test
    public void anEndedPkIsListedAndItsAgainStartsItAnew() throws Exception {
        pk = new PkRoom("Alice的歌房");
        PkingDialog running = pk.startPk("以魅力价值PK", "5分钟");
        // Bob gives gift 2 twice to himself, side B, so blueCamp reaches 20, at 10 per gift as in
        // the running-PK test.
        pk.bobGives(10002L, 2, 2);
        assertTrue(Serving.await(() -> pk.server.pk(50001L).getLongValue("blueCamp") == 20L));
        // The PK ends on the server without waiting five minutes; the dialog closing shows the app
        // saw the end.
        assertTrue(pk.server.pkTimeUp(50001L));
        assertTrue(Serving.await(() -> !running.isShowing()));

        RoomPkDialog setup = pk.pkSetup();
        click(setup.findViewById(R.id.roomIvPkRecord));
        PkRecordDialog records = Serving.dialog(pk.room, PkRecordDialog.class, null);
        RecyclerView list = records.findViewById(R.id.roomRvPkRecycler);
        // Exactly one row is expected: the single PK this test ended.
        assertTrue(Serving.await(() -> list.getChildCount() == 1));
        View row = list.getChildAt(0);
        assertEquals("以魅力价值PK", ((TextView) row.findViewById(R.id.roomTvPkRecordType)).getText().toString());
        assertEquals("Alice", ((TextView) row.findViewById(R.id.roomIvPkRecordNickA)).getText().toString());
        assertEquals("Bob", ((TextView) row.findViewById(R.id.roomIvPkRecordNickB)).getText().toString());
        assertEquals("0", ((TextView) row.findViewById(R.id.roomIvPkRecordValueA)).getText().toString());
        assertEquals("20", ((TextView) row.findViewById(R.id.roomIvPkRecordValueB)).getText().toString());

        click(row.findViewById(R.id.roomIvPkRecordAgain));
        assertTrue(Serving.await(() -> pk.server.pk(50001L) != null));
        JSONObject again = pk.server.pk(50001L);
        assertEquals(10001L, again.getLongValue("initiateUid"));
        assertEquals(10002L, again.getLongValue("receiveUid"));
        assertEquals(2, again.getIntValue("pkType"));
        // Five minutes is stored as 300 seconds, and the charm vote again as pkType 2.
        assertEquals(300, again.getIntValue("timing"));
    }
}
