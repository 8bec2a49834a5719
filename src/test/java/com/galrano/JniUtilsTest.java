/*
 * Under Robolectric the native key library yields no keys: all four key getters return null, and
 * encrypt then fails with a NullPointerException.
 */
package com.galrano;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JniUtilsTest {

    @Test
    public void theKeyLibraryGivesNoKeySoNothingCanBeEncrypted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(JniUtils.getAk(context));
        assertNull(JniUtils.getAkIv(context));
        assertNull(JniUtils.getEk(context));
        assertNull(JniUtils.getDk(context));

        // Debug mode is on only for this call; the finally block turns it off again so other tests
        // start with it off.
        JniUtils.setDebugMode(true);
        try {
            JniUtils.encrypt(context, "secret");
            fail("encrypted without a key");
        } catch (NullPointerException expected) {
            // no key
        } finally {
            JniUtils.setDebugMode(false);
        }
    }
}
