// Stand-in for Realm (io.realm): its native core can't run on a JVM. The untyped view a migration
// gets: the schema description and the store.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }

    public void deleteAll() {
        // Nothing checks for an open write transaction, unlike Realm, which throws outside one.
        Realm.STORE.deleteAll();
        for (RealmObjectSchema objectSchema : schema.all()) {
            objectSchema.rows.clear();
        }
    }
}
