// Stand-in for io.realm.Realm (Realm Java), whose native core cannot load on the JVM. Objects
// are kept in memory, per configuration name, by class and @PrimaryKey value, so what is
// written can be read back for as long as the process lives. Nothing is written to disk.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Realm {

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Map<Class<?>, Map<Object, Object>>> stores = new HashMap<>();

    private final Map<Class<?>, Map<Object, Object>> store;
    private boolean inTransaction;
    /** What the store held when the open write transaction began, for cancelTransaction. */
    private Map<Class<?>, Map<Object, Object>> beforeTransaction;

    private Realm(Map<Class<?>, Map<Object, Object>> store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(defaultConfiguration);
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<Class<?>, Map<Object, Object>> store = stores.get(configuration.name);
        if (store == null) {
            store = new HashMap<>();
            stores.put(configuration.name, store);
        }
        return new Realm(store);
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        synchronized (store) {
            beforeTransaction = new HashMap<>();
            for (Map.Entry<Class<?>, Map<Object, Object>> entry : store.entrySet()) {
                beforeTransaction.put(entry.getKey(), new LinkedHashMap<>(entry.getValue()));
            }
        }
        inTransaction = true;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Ends the write transaction and puts back what the store held when it began. */
    public void cancelTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        synchronized (store) {
            store.clear();
            store.putAll(beforeTransaction);
        }
        inTransaction = false;
    }

    /** Nothing is held per instance: the stored objects outlive every Realm instance. */
    public void close() {
    }

    /** Stored objects are plain Java objects here, detached already, so each is returned as is. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        return realmObject;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        inTransaction = false;
    }

    /**
     * Stores the object under its @PrimaryKey value, replacing one stored with the same key. The
     * object itself is kept (no copy) and returned.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        Field key = primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        synchronized (store) {
            Map<Object, Object> objects = store.get(object.getClass());
            if (objects == null) {
                objects = new LinkedHashMap<>();
                store.put(object.getClass(), objects);
            }
            objects.put(RealmQuery.read(key, object), object);
        }
        return object;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Returns a copy of the objects stored for the class, in the order first written. */
    Object[] objects(Class<?> clazz) {
        synchronized (store) {
            Map<Object, Object> objects = store.get(clazz);
            return objects == null ? new Object[0] : objects.values().toArray();
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field;
                }
            }
        }
        return null;
    }
}
