// Stand-in for Realm Java's io.realm.RealmMigration (Realm can't run on the JVM).
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
