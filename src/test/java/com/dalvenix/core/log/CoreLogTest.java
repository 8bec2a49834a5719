/*
 * Checks that CoreLog.init sets L's tag and opens a file log on external storage. An info line is
 * written there; a debug line is below the file's level and is not.
 */
package com.dalvenix.core.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.dalvenix.core.CoreLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CoreLogTest {

    @Test
    public void logLinesAreWrittenToTheLogFile() throws Exception {
        // each test has its own external storage: let the next line open the log there
        XLogProxy.closeLog();
        CoreLog.init(RuntimeEnvironment.getApplication());
        // no TAG meta-data: the second segment of the package name
        assertEquals("pelmebex", L.tag);

        L.info("room", "entered room 7");
        L.debug("room", "below the file's level");
        // Pushes lines still queued by L into the file before it is read.
        LogProxy.flush();

        File dir = new File(Environment.getExternalStorageDirectory(), "demoapp/logs");
        File[] files = dir.listFiles();
        // Exactly one log file is expected in the folder.
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("[I]"));
        // The tag in brackets comes before the text, and place information follows "(P:".
        assertTrue(text, text.contains("[pelmebex] entered room 7(P:"));
        assertFalse(text.contains("below the file's level"));
    }
}
