/*
 * Checks Bob's data tab on his profile: his fan and following counts, the absence of the
 * busy-error toast, copying his ID to the clipboard, opening a photo full size and replaying his
 * voice intro. Each test opens Bob (uid 10002) through the user-module service in a MeTab session
 * that setUp opens and tearDown closes. text reads a view on the page as a TextView's string.
 */
package com.jaldavia.user.main.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.ui.me.user.activity.ShowPhotoActivity;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.user.main.UserInfoActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewDataViewTest {

    private MeTab me;

    @Before
    public void setUp() {
        me = MeTab.open();
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void bobsDataTabShowsHisCountsWithoutAnErrorAndCopiesHisId() {
        SC.get(IUserModuleSvr.class).openUserProfile(me.main, 10002L);
        UserInfoActivity bob = me.next(UserInfoActivity.class);
        // Bob's info, then his empty gift wall (the glory tab's answer): the page's requests have answered.
        assertTrue(Serving.await(() -> "Bob".equals(text(bob, R.id.user_tv_data_name))));
        assertTrue(Serving.await(() -> bob.findViewById(R.id.user_gv_gift_wall).getVisibility() == View.GONE));
        // The counts are Bob's from the server: 3 fans and 9 followed.
        assertEquals("3", text(bob, R.id.user_tv_fans));
        assertEquals("9", text(bob, R.id.user_tv_attentions));
        // Seeing the busy toast would mean one of the page's requests failed.
        assertFalse(ShadowToast.showedToast("系统繁忙，请稍后再试"));

        bob.findViewById(R.id.user_tv_copy_id).performClick();
        ClipboardManager clip = (ClipboardManager) bob.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the display ID 8000002, not the uid 10002.
        assertEquals("8000002", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedToast("用户ID复制成功!"));
    }

    @Test
    public void bobsPhotoOpensFullSizeAmongHisPhotos() {
        SC.get(IUserModuleSvr.class).openUserProfile(me.main, 10002L);
        UserInfoActivity bob = me.next(UserInfoActivity.class);
        ViewPager photos = ((Banner) bob.findViewById(R.id.user_main_banner)).getViewPager();
        // The banner's pager has an adapter and children only after the photos have arrived.
        assertTrue(Serving.await(() -> photos.getAdapter() != null && photos.getChildCount() > 0));
        photos.getChildAt(0).performClick();
        ShowPhotoActivity full = me.next(ShowPhotoActivity.class);
        // The first of Bob's two photos opens with index "1/2".
        assertEquals("1/2", ((TextView) full.findViewById(R.id.tv_show_photo_index)).getText().toString());
    }

    @Test
    public void bobsVoiceIntroPlaysAgainAfterItHasPlayedToTheEnd() throws Exception {
        // Bob's ticket from signing in lets /user/update set his voice duration to 2 seconds
        // before his page opens.
        String bobsTicket = me.server.signIn(10002L).getString("ticket");
        Serving.post(me.server, "/user/update", "uid=10002&ticket=" + bobsTicket + "&voiceDura=2");
        SC.get(IUserModuleSvr.class).openUserProfile(me.main, 10002L);
        UserInfoActivity bob = me.next(UserInfoActivity.class);
        assertTrue(Serving.await(() -> "2\"".equals(text(bob, R.id.user_tv_info_duration))));

        View voice = bob.findViewById(R.id.user_ll_info_voice);
        voice.performClick();
        // Idling the main looper for 4 seconds runs past the 2-second clip, after which the label
        // reads 2" again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("2\"", text(bob, R.id.user_tv_info_duration));
        voice.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Playing again and idling for one second leaves 1", so the label counts down the seconds
        // that remain.
        assertEquals("1\"", text(bob, R.id.user_tv_info_duration));
    }

    private static String text(UserInfoActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
