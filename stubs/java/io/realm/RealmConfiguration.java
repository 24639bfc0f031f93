// Stand-in for Realm (io.realm): its native core can't run on a JVM. The database's settings; the
// in-memory store is new in each process, so it always stands at the configured schema version
// and the migration has nothing to migrate.
package io.realm;

public class RealmConfiguration {
    private final String name;
    private final long schemaVersion;
    private final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            // Realm throws IllegalArgumentException for a negative schema version; any value is
            // kept here.
            this.schemaVersion = schemaVersion;
            return this;
        }

        /** The modules name the model classes; the store takes any RealmObject class. */
        public Builder modules(Object baseModule, Object... additionalModules) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
