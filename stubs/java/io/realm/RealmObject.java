// Stand-in for Realm (io.realm): its native core can't run on a JVM. Base of the stored models;
// an object is managed while it is held by the in-memory store (see Realm), and turns invalid
// once deleted from it.
package io.realm;

public abstract class RealmObject implements RealmModel {
    static final int UNMANAGED = 0, MANAGED = 1, DELETED = 2;

    transient int realmState = UNMANAGED;

    public boolean isManaged() {
        return realmState != UNMANAGED;
    }

    public boolean isValid() {
        return realmState != DELETED;
    }

    public void deleteFromRealm() {
        // Realm throws IllegalArgumentException for an unmanaged object, not IllegalStateException
        // as here.
        if (realmState != MANAGED) {
            throw new IllegalStateException("Only a managed object can be deleted");
        }
        Realm.STORE.delete(this);
    }

    public static boolean isValid(RealmModel object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }
}
