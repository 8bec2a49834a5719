/*
 * Checks the room background picker from both of its entry points. From the function panel's 房间背景
 * entry, picking and confirming a theme changes the room's stored background on the server. From
 * the settings screen, the background row closes settings and shows the same dialog over the room.
 */
package com.jaldavia.room.theme;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.room.R;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.room.function.FunctionPanel;
import com.jaldavia.room.setting.RoomSettingActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomThemeDialogTest {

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
    public void theOwnerPicksAnotherBackgroundForTheRoom() {
        RoomActivity room = FunctionPanel.enter(me, "Alice的歌房");
        FunctionPanel.tap(room, "房间背景");
        RoomThemeDialog dialog = Serving.dialog(room, RoomThemeDialog.class, null);
        RecyclerView themes = dialog.findViewById(R.id.roomRvThemeRecycler);
        // The adapter is set only when themes arrive, and all three must be laid out before a
        // child is clicked.
        assertTrue("the themes arrive", Serving.await(() -> themes.getAdapter() != null));
        assertTrue("shown: " + themes.getChildCount(), Serving.await(() -> themes.getChildCount() == 3));

        // Picking the second theme (index 1) and confirming stores that theme's picture as the
        // backPic of owner 10001's room.
        themes.getChildAt(1).performClick();
        MeTab.tap(dialog.getWindow().getDecorView(), "确定");
        assertTrue(Serving.await(() -> "https://pic.example/room/bg2.png".equals(server.roomOf(10001L).getString("backPic"))));
    }

    @Test
    public void theSettingsScreensBackgroundEntryOpensTheThemesOverTheRoom() {
        RoomActivity room = FunctionPanel.enter(me, "Alice的歌房");
        FunctionPanel.tap(room, "房间设置");
        RoomSettingActivity settings = me.next(RoomSettingActivity.class);
        MeTab.tap(settings, R.id.bg_layout);
        // The background row finishes settings at once; the theme dialog titled 房间主题 is then shown
        // on the room activity.
        assertTrue(settings.isFinishing());
        Serving.dialog(room, RoomThemeDialog.class, "房间主题");
    }
}
