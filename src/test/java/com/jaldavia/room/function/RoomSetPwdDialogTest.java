/*
 * Tests locking and unlocking Alice's room from the function panel. A five-digit password is
 * refused with a toast while the dialog stays open. Six digits are saved as the server's roomPwd.
 * Unlocking then empties it, and the panel item turns back to lock.
 */
package com.jaldavia.room.function;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jaldavia.room.R;
import com.jaldavia.room.RoomActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoomSetPwdDialogTest {

    private MeTab me;

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void theOwnerLocksTheRoomWithASixDigitPasswordAndUnlocksIt() {
        me = MeTab.hall();
        StandInServer server = me.server;
        RoomActivity room = FunctionPanel.enter(me, "Alice的歌房");
        FunctionPanel.tap(room, "房间上锁");
        RoomSetPwdDialog dialog = Serving.dialog(room, RoomSetPwdDialog.class, null);
        EditText pwd = dialog.findViewById(R.id.room_et_dialog_content);

        pwd.setText("12345");
        MeTab.tap(dialog.getWindow().getDecorView(), "确定");
        assertTrue(ShadowToast.showedToast("请输入6位数的密码"));
        // The refused password leaves the dialog showing so the user can type again.
        assertTrue(dialog.isShowing());

        pwd.setText("654321");
        MeTab.tap(dialog.getWindow().getDecorView(), "确定");
        assertTrue(Serving.await(() -> "654321".equals(server.roomOf(10001L).getString("roomPwd"))));

        FunctionPanel.tap(room, "房间解锁");
        // After unlocking, roomPwd is an empty string; the check calls isEmpty on it directly.
        assertTrue(Serving.await(() -> server.roomOf(10001L).getString("roomPwd").isEmpty()));
        assertTrue(MeTab.texts(FunctionPanel.open(room).getWindow().getDecorView()).contains("房间上锁"));
    }
}
