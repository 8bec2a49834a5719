package com.pelmebex.voicelive;

import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;

/**
 * Test helper: BreathApp.onCreate gives Glide its view tag id, which Glide refuses once an image
 * was loaded into a view. A test that showed images calls reset() in @After, so the next test's
 * application starts. model(view) tells which image a view is loading.
 */
public final class ImageTags {

    private ImageTags() {
    }

    /** What Glide was last asked to load into view (its request's model, e.g. a URL), or null. */
    public static Object model(View view) {
        try {
            Field tagId = ViewTarget.class.getDeclaredField("tagId");
            tagId.setAccessible(true);
            Object request = view.getTag(tagId.getInt(null));
            if (request == null) return null;
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
