/*
 * Keeps the invitees keyed by ContactUtil.getAppropriateId, with a second map from that same id to
 * the list of selected notification methods; add and remove keep the two maps in step. The
 * notification toggles only change lists for contacts already in the cart. changes is a
 * PublishSubject, so a subscriber sees only events after it subscribes, and an add and a removal
 * look alike because each simply emits the contact.
 */
package com.solvino.objects;

import com.solvino.model.Contact;
import com.solvino.model.NotificationMethod;
import com.solvino.util.ContactUtil;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The contacts picked to invite, in picking order, each with the ways to reach it that are
 * selected (all of them when it is added). Every add or removal is emitted by asObservable().
 */
public class ParticipantCart {

    private final Realm realm;
    /**
     * LinkedHashMap keeps picking order for getContacts; adding an id again replaces the contact
     * but keeps its first position.
     */
    private final Map<String, Contact> contacts = new LinkedHashMap<>();
    private final Map<String, List<NotificationMethod>> notifications = new HashMap<>();
    private final PublishSubject<Contact> changes = PublishSubject.create();

    public ParticipantCart(Realm realm) {
        this.realm = realm;
    }

    /** A contact read from Realm is kept as a detached copy. */
    public void add(Contact contact) {
        if (contact.isManaged()) {
            contact = realm.copyFromRealm(contact);
        }
        String id = ContactUtil.getAppropriateId(contact);
        contacts.put(id, contact);
        // A fresh copy, so later toggles change only the cart's selection; adding a contact again
        // resets it to all methods.
        notifications.put(id, new ArrayList<>(contact.getNotificationMethods()));
        changes.onNext(contact);
    }

    public void remove(Contact contact) {
        remove(ContactUtil.getAppropriateId(contact));
    }

    public void remove(String contactId) {
        Contact removed = contacts.remove(contactId);
        notifications.remove(contactId);
        // Removing an id that is not in the cart emits nothing.
        if (removed != null) {
            changes.onNext(removed);
        }
    }

    public boolean contains(Contact contact) {
        return contacts.containsKey(ContactUtil.getAppropriateId(contact));
    }

    public boolean isEmpty() {
        return contacts.isEmpty();
    }

    public List<Contact> getContacts() {
        // A snapshot, so changing the returned list does not touch the cart.
        return new ArrayList<>(contacts.values());
    }

    public void addNotification(Contact contact, NotificationMethod notificationMethod) {
        List<NotificationMethod> selected = notifications.get(ContactUtil.getAppropriateId(contact));
        // Duplicates are skipped, and a contact that is not in the cart is ignored.
        if (selected != null && !selected.contains(notificationMethod)) {
            selected.add(notificationMethod);
        }
    }

    public void removeNotification(Contact contact, NotificationMethod notificationMethod) {
        List<NotificationMethod> selected = notifications.get(ContactUtil.getAppropriateId(contact));
        if (selected != null) {
            selected.remove(notificationMethod);
        }
    }

    public boolean containsNotification(Contact contact, NotificationMethod notificationMethod) {
        List<NotificationMethod> selected = notifications.get(ContactUtil.getAppropriateId(contact));
        return selected != null && selected.contains(notificationMethod);
    }

    public List<NotificationMethod> getSelectedNotifications(Contact contact) {
        List<NotificationMethod> selected = notifications.get(ContactUtil.getAppropriateId(contact));
        // A contact in the cart gets its live list, which callers can change; any other contact
        // gets a new empty list that is not stored.
        return selected == null ? new ArrayList<NotificationMethod>() : selected;
    }

    public Observable<Contact> asObservable() {
        return changes;
    }
}
