/*
 * Checks the messaging-app callback page: after setup it is already finishing, a shown message
 * toasts its extension object's extInfo string unchanged, and a received message starts the app's
 * splash screen.
 */
package com.pelmebex.voicelive.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import com.jaldavia.mobile.ui.launch.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatsCallbackPageFinishesAndItsMessagesOpenTheApp() {
        WXEntryActivity page = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        assertTrue(page.isFinishing());

        WXAppExtendObject extend = new WXAppExtendObject();
        extend.extInfo = "room:50001";
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = extend;

        page.onShowMessageFromWXReq(message);
        assertEquals("room:50001", ShadowToast.getTextOfLatestToast());

        page.onGetMessageFromWXReq(message);
        // Gives null if the page started nothing, so the next line would fail with a
        // NullPointerException rather than an assertion message.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
