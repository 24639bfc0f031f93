// Stand-in for Realm (io.realm): its native core can't run on a JVM. Marker of a storable model.
package io.realm;

public interface RealmModel {
}
