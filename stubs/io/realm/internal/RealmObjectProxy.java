// Stand-in for io.realm.internal.RealmObjectProxy (Realm Java): implemented by managed
// proxies only; no class implements it here, so the beans always stay plain objects.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
