// Stand-in for Realm Java's io.realm.RealmConfiguration (Realm can't run on the JVM).
package io.realm;

/**
 * The in-memory store has no file, schema or migration, so the settings are accepted and dropped.
 */
public class RealmConfiguration {

    private RealmConfiguration() {
    }

    public static class Builder {

        public Builder name(String filename) {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
