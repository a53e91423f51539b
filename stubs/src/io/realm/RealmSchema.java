// Stand-in for Realm Java's io.realm.RealmSchema (Realm can't run on the JVM).
package io.realm;

public class RealmSchema {

    RealmSchema() {
    }
}
