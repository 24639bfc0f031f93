/*
 * Reduced Realm-stored participant holding just a display name, contact id and organizer flag,
 * offering getters but no setters.
 */
package com.solvino.model;

import io.realm.RealmObject;

/**
 * Simplified participant class.
 */
@SuppressWarnings("ALL")
public class ParticipantInfo extends RealmObject {

    private String displayName;
    private String contactId;
    private boolean isOrganizer;

    public ParticipantInfo() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getContactId() {
        return contactId;
    }

    public boolean isOrganizer() {
        return isOrganizer;
    }
}
