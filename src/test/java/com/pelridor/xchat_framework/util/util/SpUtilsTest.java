/*
 * Checks that SpUtils stores each value under its key by its type and reads it back as that type,
 * the default's type choosing which getter is used; a key never written gives back the default.
 */
package com.pelridor.xchat_framework.util.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    @Test
    public void valuesAreReadBackWithTheirTypeAndMissingOnesGiveTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        SpUtils.put(context, "showAgreement", false);
        SpUtils.put(context, "uid", 90001L);
        SpUtils.put(context, "token", "t-1");

        assertEquals(false, SpUtils.get(context, "showAgreement", true));
        assertEquals(90001L, SpUtils.get(context, "uid", 0L));
        assertEquals("t-1", SpUtils.get(context, "token", ""));
        // "never-set" was never written, so the default 3 comes back unchanged.
        assertEquals(3, SpUtils.get(context, "never-set", 3));
    }
}
