/*
 * Provides static helpers for Contact objects. They pick one identifier per contact from its
 * several id fields and fetch frequent and recent contacts from Realm in ranked order. They also
 * convert contact collections to and from JSON with a supplied Gson, and compare or filter
 * contacts by the chosen identifier. getAppropriateId is the key that equals and
 * removeInvalidContacts build on.
 */
package com.solvino.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvino.model.Contact;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ContactUtil {

    /**
     * Priority order: a local contact uses its local id; otherwise a non-empty dialpad contact id;
     * otherwise the source id for dialpad-sourced contacts; otherwise the UC contact id, with null
     * mapped to an empty string.
     */
    public static String getAppropriateId(Contact contact) {
        if (contact.isLocal()) {
            return contact.getLocalId();
        } else if (!TextUtils.isEmpty(contact.getDialpadContactId())) {
            return contact.getDialpadContactId();
        } else if (contact.isDialpadSource()) {
            return contact.getSourceId();
        } else {
            return contact.getUcContactId() == null ? "" : contact.getUcContactId();
        }
    }

    public static RealmResults<Contact> getFrequentContactsFromRealm(Realm realm, boolean isDialpadUser) {
        // Dialpad users are ranked by the affinity inside dialpadContactDict and others by
        // conferenceCount, highest first; recent contacts below follow the same split with
        // dateDescription and recentOrdering.
        String field = isDialpadUser ? "dialpadContactDict.affinity" : "conferenceCount";
        return realm.where(Contact.class).equalTo("isFrequent", true)
                .sort(field, Sort.DESCENDING).findAll();
    }
    public static RealmResults<Contact> getRecentContactsFromRealm(Realm realm, boolean isDialpadUser) {
        String field = isDialpadUser ? "dialpadContactDict.dateDescription" : "recentOrdering";
        return realm.where(Contact.class).equalTo("isRecent", true)
                .sort(field, Sort.DESCENDING).findAll();
    }

    public static String serialize(Gson gson, Collection<Contact> contacts) {
        return gson.toJson(contacts);
    }

    /**
     * The anonymous TypeToken keeps the generic element type, so Gson builds Contact objects
     * rather than generic maps.
     */
    public static Collection<Contact> deserialize(Gson gson, String json) {
        return gson.fromJson(json, new TypeToken<Collection<Contact>>() {}.getType());
    }

    public static boolean equals(Contact left, Contact right) {
        // Two contacts count as equal when their chosen ids match, even if the ids come from
        // different branches, such as a local id that happens to equal a UC id.
        return getAppropriateId(left).equals(getAppropriateId(right));
    }

    public static List<Contact> removeInvalidContacts(Contact[] contacts) {
        // The list is copied into an ArrayList because the Arrays.asList view does not support
        // remove; the input array itself is left unchanged.
        List<Contact> checkedContacts = new ArrayList<>(Arrays.asList(contacts));
        for (Iterator<Contact> iterator = checkedContacts.iterator(); iterator.hasNext(); ) {
            Contact contact = iterator.next();
            // TextUtils.isEmpty treats null and empty alike, so contacts whose chosen id is either
            // are dropped.
            if (TextUtils.isEmpty(ContactUtil.getAppropriateId(contact))) {
                iterator.remove();
            }
        }
        return checkedContacts;
    }
}
