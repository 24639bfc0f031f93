/*
 * Event pairing a Contact list with a query keyword string. The constructor stores the list
 * reference without copying, so later changes to that list show through getContacts().
 */
package com.solvino.event;

import com.solvino.model.Contact;

import java.util.List;

public class LocalContactsLoaded {
    private List<Contact> contacts;
    private String queryKeyword;

    public LocalContactsLoaded(List<Contact> contacts, String queryKeyword) {
        this.contacts = contacts;
        this.queryKeyword = queryKeyword;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public String getQueryKeyword() {
        return queryKeyword;
    }
}
