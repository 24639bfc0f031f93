/*
 * Realm-stored email address that serves as a notification method. It reports type EMAIL, returns
 * the same address from getDisplay and getActual, and tracks verification and notification flags.
 * Equality and ordering compare the address after trimming whitespace, and getViewType marks it as
 * an email row for AdapterObject lists.
 */
package com.solvino.model;

import com.solvino.interfaces.AdapterObject;

import io.realm.RealmObject;

public class Email extends RealmObject implements NotificationMethod, Comparable<Email>, AdapterObject {

    private String email;
    private boolean verified = false;
    private boolean notification = true;
    /**
     * Initialised to the EMAIL constant; this class has no setter for it.
     */
    private int type = EMAIL;
    private boolean signUp;

    @Override
    public int getType() {
        return this.type;
    }

    public Email() {
    }

    public Email(String email) {
        setEmail(email);
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getDisplay() {
        return getEmail();
    }

    @Override
    public String getActual() {
        return getEmail();
    }

    @Override
    public boolean isVerified() {
        return this.verified;
    }

    @Override
    public boolean isNotification() {
        return this.notification;
    }

    @Override
    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    /**
     * Combines type, actual and display with the usual 31 multiplier; since both getters return
     * the email, the address is hashed twice.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + getType();
        result = prime * result + ((getActual() == null) ? 0 : getActual().hashCode());
        result = prime * result + ((getDisplay() != null) ? getDisplay().hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof Email))
            return false;
        final Email other = (Email) obj;
        return getEmail().trim().equals(other.getEmail().trim());
    }

    @Override
    public int compareTo(Email another) {
        return getActual().trim().compareTo(another.getActual().trim());
    }

    @Override
    public int getViewType() {
        return EMAIL_ITEM;
    }
}
