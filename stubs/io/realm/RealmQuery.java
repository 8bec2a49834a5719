// Stand-in for io.realm.RealmQuery (Realm Java): filters the objects the Realm stand-in holds
// for one class by field values, read by reflection from the objects' fields.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Matches conditions in Java, reading each object's fields by reflection over
 * realm.objects(clazz), where Realm runs the query in its database; a condition of the wrong type
 * gives no match here instead of Realm's IllegalArgumentException.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        fields.add(field(fieldName));
        values.add(value);
        return this;
    }

    /** The first stored object matching every condition, or null. */
    public E findFirst() {
        for (Object object : realm.objects(clazz)) {
            if (matches(object)) {
                return clazz.cast(object);
            }
        }
        return null;
    }

    private boolean matches(Object object) {
        for (int i = 0; i < fields.size(); i++) {
            Object actual = read(fields.get(i), object);
            Object expected = values.get(i);
            if (actual instanceof Number && expected instanceof Number) {
                if (((Number) actual).longValue() != ((Number) expected).longValue()) {
                    return false;
                }
            } else if (actual == null ? expected != null : !actual.equals(expected)) {
                return false;
            }
        }
        return true;
    }

    private Field field(String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(fieldName);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object read(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
