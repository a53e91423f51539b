// Stand-in for Realm Java's io.realm.RealmObject (Realm can't run on the JVM).
package io.realm;

/**
 * Base class of the stored models. It declares no instance fields, so Gson and Lombok see only the
 * model's own fields.
 */
public abstract class RealmObject {

    /**
     * Removes this object's row (found by its primary key) from the store.
     */
    public void deleteFromRealm() {
        Realm.table(getClass()).remove(Realm.primaryKey(this));
    }
}
