// Stand-in for io.realm.RealmObject (Realm Java): base class of the stored beans.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
