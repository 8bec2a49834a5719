/*
 * Checks L through ShadowLog: messages reach the Android log under L.tag at the matching level.
 * Place information and the caller's name are appended, and debug is dropped at the default level.
 */
package com.dalvenix.core.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LTest {

    @Before
    public void setUp() {
        // ShadowLog keeps entries across tests, so it is cleared to let each test count only its
        // own.
        ShadowLog.clear();
    }

    private List<ShadowLog.LogItem> written() {
        // Flushes first so entries still queued by L reach ShadowLog before they are read.
        LogProxy.flush();
        return ShadowLog.getLogsForTag(L.tag);
    }

    @Test
    public void formattedMessageReachesTheLogWithItsTagAndPlace() {
        // The arguments fill the format: %d becomes 42 and %s becomes "host".
        L.info(LTest.class, "joined room %d as %s", 42, "host");

        List<ShadowLog.LogItem> items = written();
        assertEquals(1, items.size());
        assertEquals(Log.INFO, items.get(0).type);
        String msg = items.get(0).msg;
        assertTrue(msg, msg.startsWith("joined room 42 as host(P:"));
        // A class given as tag shows as its simple name after "C:".
        assertTrue(msg, msg.contains("(C:LTest)at ("));
    }

    @Test
    public void throwableIsAppendedAndDebugIsBelowTheDefaultLevel() {
        L.debug("net", "not shown");
        L.error("net", "request failed", new IllegalStateException("timeout"));
        L.warn("no tag");

        List<ShadowLog.LogItem> items = written();
        // Three calls but two entries, because the debug line is below the default level.
        assertEquals(2, items.size());
        assertEquals(Log.ERROR, items.get(0).type);
        assertTrue(items.get(0).msg.contains("(C:net)"));
        // The throwable is added after a newline as its class name and message.
        assertTrue(items.get(0).msg.contains("\njava.lang.IllegalStateException: timeout"));
        // warn(String) logs at warn level, under the tag "Global"
        assertEquals(Log.WARN, items.get(1).type);
        assertTrue(items.get(1).msg.contains("(C:Global)"));
    }
}
