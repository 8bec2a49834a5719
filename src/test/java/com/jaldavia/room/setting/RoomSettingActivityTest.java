/*
 * Drives the room settings screen as the owner, opened from the room's function panel. One test
 * edits the name, tag and gift-effect switch, saves, and reads the stored room back from the
 * server. The other shows that an unchanged form and a five-digit password are both refused
 * without saving.
 */
package com.jaldavia.room.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.room.function.FunctionPanel;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoomSettingActivityTest {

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

    /**
     * Opens settings through the panel's 房间设置 entry and checks that the name field starts with the
     * current title, so later edits begin from a known state.
     */
    private RoomSettingActivity settings(RoomActivity room) {
        FunctionPanel.tap(room, "房间设置");
        RoomSettingActivity settings = me.next(RoomSettingActivity.class);
        assertEquals("Alice的歌房", ((EditText) settings.findViewById(R.id.name_edit)).getText().toString());
        return settings;
    }

    @Test
    public void theOwnerRenamesTheRoomPicksATagAndTurnsGiftEffectsOff() {
        RoomActivity room = FunctionPanel.enter(me, "Alice的歌房");
        RoomSettingActivity settings = settings(room);
        GridView tags = settings.findViewById(R.id.room_gv_setting_label);
        // The tag grid fills asynchronously; all three tags must be shown before one is picked.
        assertTrue(Serving.await(() -> tags.getChildCount() == 3));

        ((EditText) settings.findViewById(R.id.name_edit)).setText("Alice的新歌房");
        // Picking the third tag (index 2) is what makes the server store tagId 3 with the tag 唱歌.
        tags.getChildAt(2).findViewById(R.id.room_iv_setting_label).performClick();
        // One tap on the gift-effect toggle leads the server to store giftEffectSwitch as 1.
        MeTab.tap(settings, R.id.room_iv_setting_gift);
        // The toolbar's right icon saves; success shows 保存成功 and finishes the screen.
        MeTab.tap(settings, R.id.ui_toolbar_iv_right);
        assertTrue(Serving.await(() -> ShadowToast.showedToast("保存成功") && settings.isFinishing()));
        JSONObject saved = server.roomOf(10001L);
        assertEquals("Alice的新歌房", saved.getString("title"));
        assertEquals("唱歌", saved.getString("roomTag"));
        assertEquals(3, saved.getIntValue("tagId"));
        assertEquals(1, saved.getIntValue("giftEffectSwitch"));
        // The room screen picks up the new title after the save.
        assertTrue(Serving.await(() -> MeTab.texts(room).contains("Alice的新歌房")));
    }

    @Test
    public void nothingChangedOrAShortPasswordIsNotSaved() {
        RoomSettingActivity settings = settings(FunctionPanel.enter(me, "Alice的歌房"));
        // Saving an untouched form only shows the 暂无更改 toast.
        MeTab.tap(settings, R.id.ui_toolbar_iv_right);
        assertTrue(ShadowToast.showedToast("暂无更改"));
        ((EditText) settings.findViewById(R.id.pwd_edit)).setText("12345");
        // Room passwords must be six digits: 12345 is refused, the screen stays open and the
        // server's roomPwd stays empty.
        MeTab.tap(settings, R.id.ui_toolbar_iv_right);
        assertTrue(ShadowToast.showedToast("房间密码为6位数"));
        assertTrue(!settings.isFinishing());
        assertEquals("", server.roomOf(10001L).getString("roomPwd"));
    }
}
