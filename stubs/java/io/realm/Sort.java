// Stand-in for Realm (io.realm): its native core can't run on a JVM. Sort order of a query.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
