/*
 * List row that pairs a contact with the search keyword it was found under. It reports the
 * CONTACT_ITEM view type and orders by the contact's own ordering, so sorting items sorts their
 * contacts. Both fields can be replaced through setters after construction.
 */
package com.solvino.objects;

import com.solvino.interfaces.AdapterObject;
import com.solvino.model.Contact;

public class ContactItem implements AdapterObject, Comparable<ContactItem> {
    private Contact contact;
    private String queryKeyword;

    public ContactItem(Contact contact, String queryKeyword) {
        this.contact = contact;
        this.queryKeyword = queryKeyword;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public String getQueryKeyword() {
        return queryKeyword;
    }

    public void setQueryKeyword(String queryKeyword) {
        this.queryKeyword = queryKeyword;
    }

    @Override
    public int compareTo(ContactItem contactItem) {
        // Throws NullPointerException if this item's contact is null.
        return getContact().compareTo(contactItem.getContact());
    }

    @Override
    public int getViewType() {
        return CONTACT_ITEM;
    }
}
