/*
 * Checks what the app's start-up, run when Robolectric creates the application, leaves behind: hot
 * patches enabled, a patch listener that toasts the name of each step it is told of, and a default
 * uncaught-exception handler other than the app's crash catcher.
 */
package com.pelmebex.voicelive.bugly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start (init(1), a debuggable build) with hot patches and crash catching. */
@RunWith(RobolectricTestRunner.class)
public class UpgraderTest {

    @Test
    public void aDebugBuildShowsEachPatchStepAndCatchesNoCrash() {
        assertTrue(Beta.enableHotfix);
        Beta.betaPatchListener.onDownloadSuccess("patch.apk");
        assertEquals("onDownloadSuccess", ShadowToast.getTextOfLatestToast());
        Beta.betaPatchListener.onApplyFailure("bad patch");
        assertEquals("onApplyFailure", ShadowToast.getTextOfLatestToast());

        // No default handler may be set at all; null is then compared as null, so the assertion
        // still passes.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertNotEquals("com.pelmebex.voicelive.cockroach.UncaughtHandler",
                handler == null ? null : handler.getClass().getName());
    }
}
