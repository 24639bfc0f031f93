/*
 * Realm-storable list item giving a conference's date, title, participants and recordings flag.
 */
package com.solvino.interfaces;

import io.realm.RealmModel;

public interface ConferenceAdapterObject extends AdapterObject, RealmModel {
    long getDate();
    String getConferenceTitle();
    String getParticipantList();
    boolean hasRecordings();
}
