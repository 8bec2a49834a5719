/*
 * Checks start-up under Robolectric: the Application is kept as CoreApp's static context, and the
 * crash reporter is given the channel that ChannelUtil reads.
 */
package com.dalvenix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.pelridor.xchat_framework.util.util.ChannelUtil;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreAppTest {

    @Test
    public void theStartKeepsTheContextAndGivesTheChannelToCrashReports() {
        // Robolectric has already created the app and run its onCreate by this point.
        Application app = RuntimeEnvironment.getApplication();

        assertSame(app, CoreApp.appContext);
        assertEquals(ChannelUtil.getChannel(app), CrashReport.getAppChannel());
    }
}
