// Stand-in for Realm Java's io.realm.DynamicRealm (Realm can't run on the JVM).
package io.realm;

/**
 * Handed to a RealmMigration. The in-memory store never migrates, so nothing creates one.
 */
public class DynamicRealm {

    private DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return new RealmSchema();
    }
}
