/*
 * Realm-persisted contact record holding names, primary email, selected and primary phone, email
 * and phone lists, an affinity and a date value; id is its only accessor.
 */
package com.solvino.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class InnerDialpadContact extends RealmObject {

    private String id;
    private String key;
    private String firstName;
    private String lastName;
    private String displayName;
    private String primaryEmail;
    private String selectedPhone;
    private String primaryPhone;
    private RealmList<String> emails;
    private RealmList<String> phones;
    private int affinity;
    private long dateDescription;

    public String getId() {
        return id;
    }

}
