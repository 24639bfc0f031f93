/*
 * Edit and delete callbacks for a remote contact, both keyed by id.
 */
package com.solvino.interfaces;

public interface RemoteContactItemListener {

    void onEditContact(String id);

    void onDeleteContact(String id);
}
