package com.pelmebex.voicelive;

import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;

/**
 * Test helper: BreathApp.onCreate gives Glide its view tag id, which Glide refuses once an image
 * was loaded into a view. A test that showed images calls reset() in @After, so the next test's
 * application starts.
 */
public final class ImageTags {

    private ImageTags() {
    }

    public static void reset() {
        try {
            for (String name : new String[]{"isTagUsedAtLeastOnce", "tagId"}) {
                Field f = ViewTarget.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, f.getType() == boolean.class ? (Object) false : (Object) 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
