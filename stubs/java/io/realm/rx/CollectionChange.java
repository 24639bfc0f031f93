// Stand-in for Realm (io.realm): its native core can't run on a JVM. One emission of
// RealmResults.asChangesetObservable(): the query's results after a change.
package io.realm.rx;

public class CollectionChange<E> {
    private final E collection;

    /**
     * Realm's constructor also takes the changeset, which this stub lacks along with getChangeset.
     */
    public CollectionChange(E collection) {
        this.collection = collection;
    }

    public E getCollection() {
        return collection;
    }
}
