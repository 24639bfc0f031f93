/*
 * Selected-contact actions: invite to an upcoming or ongoing conference, or add one.
 */
package com.solvino.interfaces;

public interface SelectedContactsOptionsListener {

    void inviteContactsToUpcomingConference();

    void inviteContactsToOngoingConference();

    void addNewContact();
}
