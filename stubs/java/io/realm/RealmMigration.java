// Stand-in for Realm (io.realm): its native core can't run on a JVM.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
