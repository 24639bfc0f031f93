// Stand-in for Realm (io.realm): its native core can't run on a JVM. A model's list field.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
