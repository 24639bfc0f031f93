/*
 * A contact stored in Realm, coming from either a remote or a device source, that is also an
 * adapter row and a Callee for calls. A display name that starts with '+', '(' or a digit is
 * stored with a fixed prefix, and getDisplayName removes it again, so the stored field and the
 * value readers see can differ. The phone and email lists are created on first access. The Realm
 * column constants must stay in step with the field names. containsSameEditableFields checks the
 * editable fields against another contact without regard to list order, and compareTo sorts names
 * that start with a letter ahead of all others.
 */
package com.solvino.model;

import android.text.TextUtils;

import com.garbeno.rtc.Callee;
import com.solvino.interfaces.AdapterObject;
import com.solvino.util.ContactUtil;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Contact extends RealmObject implements AdapterObject, Callee, Comparable<Contact> {

    /**
     * modifyDisplayName puts this marker in front of number-like display names, and getDisplayName
     * strips it off.
     */
    private static final String DISPLAY_PREPEND = "\u10ffFF";

    // Realm Schema Table/Column Names
    // ROOT SCHEMA NAME
    public static final String UC_CONTACT_ID_COLUMN = "id";

    // ROOT CONTACT COLUMNS
    public static final String RECENT_ORDERING_COLUMN = "recentOrdering";
    /**
     * These are the field names that Realm queries use, so renaming recentOrdering, isFrequent,
     * isRecent or conferenceCount also means updating these strings.
     */
    public static final String IS_FREQUENT_COLUMN = "isFrequent";
    public static final String IS_RECENT_COLUMN = "isRecent";
    public static final String CONFERENCE_COUNT_COLUMN = "conferenceCount";

    // SCHEMA CONTACT -> DIALPAD CONTACT NESTED (dialpadContactDict)
    public static final String NESTED_DIALPAD_CONTACT_AFFINITY_COLUMN = "dialpadContactDict.affinity";
    /**
     * A dotted path reaches a field inside the linked dialpadContactDict object.
     */
    public static final String NESTED_DIALPAD_CONTACT_DATE_DESCRIPTION_COLUMN = "dialpadContactDict.dateDescription";

    /**
     * Kept only in source, this annotation marks setSource's argument as REMOTE or DEVICE and has
     * no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
    public static final int REMOTE = 1;
    public static final int DEVICE = 2;

    private String id;
    private String displayName;
    private String firstName;
    private String lastName;
    private String organization;
    private RealmList<PhoneNumber> phoneNumbers;
    private RealmList<Email> emailAddresses;
    private String imageUrl;
    private String accountType;
    private String sourceId;
    private boolean isActive;
    private String contactType;
    /**
     * Holds REMOTE or DEVICE; getSource returns it and isLocal tests it for DEVICE.
     */
    private int sourceType;
    private int recentOrdering;
    private boolean isFrequent;
    private boolean isRecent;
    /**
     * Null means no linked record; isLinkedDialpadContact also requires that record to have a
     * non-empty id.
     */
    private InnerDialpadContact dialpadContactDict;
    private String source;
    private int conferenceCount;
    private long lastUpdatedTimestamp;

    /**
     * localId and text are not persisted and are lost when the contact is read back from Realm.
     */
    @Ignore
    private String localId;
    @Ignore
    private String text;

    public String getUcContactId() {
        return id;
    }

    public String getDialpadContactId() {
        return dialpadContactDict == null ? null : dialpadContactDict.getId();
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getLocalId() {
        return localId;
    }

    public void setUcContactId(String ucContactId) {
        this.id = ucContactId;
    }

    /**
     * The Callee target key is the organization, or an empty string when there is none.
     */
    @Override
    public String getTargetKey() {
        String organization = getOrganization();
        return organization == null ? "" : organization;
    }

    @Override
    public String getKey() {
        // ContactUtil chooses the id; a null result becomes an empty string so callers never get
        // null.
        String key = ContactUtil.getAppropriateId(this);
        return key == null ? "" : key;
    }

    @Override
    public void setTargetKey(String targetKey) {}

    @Override
    public void setKey(String key) {}

    public String getFirstName() {
        return firstName == null ? "" : firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void setDisplayName(String displayName) {
        // Going through this setter applies the prefix, so "+1 555" is stored with the marker in
        // front; writing the field directly would skip that step.
        this.displayName = displayName;
        modifyDisplayName();
    }

    @Override
    public String getDisplayName() {
        // Removes the marker if it is present and turns null into an empty string.
        return displayName != null && displayName.startsWith(DISPLAY_PREPEND)
                ? displayName.substring(DISPLAY_PREPEND.length()) : displayName != null ? displayName : "";
    }

    public String getOrganization() {
        return organization == null ? "" : organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    /**
     * Creates an unmanaged RealmList on first use, so addEmail always has a list to add to.
     */
    public List<Email> getEmailAddresses() {
        if (emailAddresses == null) {
            emailAddresses = new RealmList<>();
        }
        return emailAddresses;
    }

    public void setEmailAddresses(RealmList<Email> emailAddresses) {
        this.emailAddresses = emailAddresses;
    }

    public void addEmail(Email email) {
        getEmailAddresses().add(email);
    }

    public ArrayList<NotificationMethod> getNotificationMethods() {
        ArrayList<NotificationMethod> notificationMethods = new ArrayList<>();
        // Phone numbers are listed first, then emails.
        notificationMethods.addAll(getPhoneNumbers());
        notificationMethods.addAll(getEmailAddresses());
        return notificationMethods;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        if (phoneNumbers == null) {
            phoneNumbers = new RealmList<>();
        }
        return phoneNumbers;
    }

    public void setPhoneNumbers(RealmList<PhoneNumber> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public void addPhone(PhoneNumber phoneNumber) {
        getPhoneNumbers().add(phoneNumber);
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    /**
     * Reads the fields directly, so unlike the getters it never creates the lists; phones come
     * before emails.
     */
    private ArrayList<String> getContactMethods() {
        ArrayList<String> contactMethods = new ArrayList<>();
        if (phoneNumbers != null) {
            for (PhoneNumber phoneNumber : phoneNumbers) {
                contactMethods.add(phoneNumber.getDisplay());
            }
        }
        if (emailAddresses != null) {
            for (Email email : emailAddresses) {
                contactMethods.add(email.getEmail());
            }
        }
        return contactMethods;
    }

    @Override
    public String toString() {
        // Built from the first and last names when either is present, so a last name alone gives "
        // Li" with a leading space. Otherwise the phone and email values are joined with ", ".
        if (!TextUtils.isEmpty(firstName) || !TextUtils.isEmpty(lastName)) {
            String name = "";
            if (!TextUtils.isEmpty(firstName)) { name += firstName; }
            if (!TextUtils.isEmpty(lastName)) { name += " " + lastName; }
            return name;
        } else {
            return TextUtils.join(", ", getContactMethods());
        }
    }

    public int getSource() {
        return sourceType;
    }

    public int getConferenceCount() {
        return conferenceCount;
    }

    public boolean isLocal() {
        return DEVICE == sourceType;
    }

    public void setSource(@Type int sourceType) {
        this.sourceType = sourceType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String displayName) {
        String[] splitName = TextUtils.split(displayName, " ");
        // Every word but the last becomes the first name and the last word becomes the last name,
        // so "Mary Ann Lee" gives "Mary Ann" and "Lee". A single word such as "Cher" fills only
        // the first name, and an empty string leaves both empty.
        setFirstName(TextUtils.join(" ", Arrays.asList(splitName).subList(0, splitName.length > 1 ? splitName.length - 1 : splitName.length)));
        if (splitName.length > 1) {
            setLastName(splitName[splitName.length - 1]);
        } else {
            setLastName("");
        }
    }

    public char getFirstInitial() {
        // Letters are upper-cased, so "bob" gives 'B', and any other first character gives '#'. An
        // empty display name makes charAt throw, and the exception is caught, which leaves the
        // char 0.
        int initial = 0;
        try {
            initial = Character.isLetter(getDisplayName().charAt(0)) ? Character.toUpperCase(getDisplayName().charAt(0)) : '#';
        } catch (Exception e) {
            // An empty display name has no initial
        }
        return (char) initial;
    }

    /**
     * Compares the names and organization, with null treated as empty, then checks the list sizes
     * as a cheap early exit. Only then does it compare sorted copies, so the order of the entries
     * does not matter and the contact's own lists are left unsorted.
     */
    public boolean containsSameEditableFields(Contact target) {
        if (target == null) return false;
        if (!TextUtils.equals(getFirstName(), target.getFirstName())) {
            return false;
        }
        if (!TextUtils.equals(getLastName(), target.getLastName())) {
            return false;
        }
        if (!TextUtils.equals(getOrganization(), target.getOrganization())) {
            return false;
        }
        if (getPhoneNumbers().size() != target.getPhoneNumbers().size()) {
            return false;
        }
        if (getEmailAddresses().size() != target.getEmailAddresses().size()) {
            return false;
        }

        List<PhoneNumber> localPhones = new ArrayList<>(getPhoneNumbers());
        ArrayList<PhoneNumber> targetPhones = new ArrayList<>(target.getPhoneNumbers());
        Collections.sort(localPhones);
        Collections.sort(targetPhones);
        if (!localPhones.equals(targetPhones)) {
            return false;
        }

        List<Email> localEmails = new ArrayList<>(getEmailAddresses());
        ArrayList<Email> targetEmails = new ArrayList<>(target.getEmailAddresses());
        Collections.sort(localEmails);
        Collections.sort(targetEmails);
        if (!localEmails.equals(targetEmails)) {
            return false;
        }

        return true;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void modifyDisplayName() {
        // Only names that start with '+', '(' or a digit get the marker; a null or empty name is
        // left as it is.
        if (TextUtils.isEmpty(displayName)) return;
        if (displayName.startsWith("+") ||
                displayName.startsWith("(") ||
                Character.isDigit(displayName.charAt(0))) {
            displayName = DISPLAY_PREPEND + displayName;
        }
    }

    @Override
    public int compareTo(Contact another) {
        // Both display names must be non-empty, or charAt(0) throws. Because the marker has been
        // stripped, number-like names are compared by their visible text: "apple" comes before
        // "Banana", which comes before "#tag".
        char thisChar = getDisplayName().charAt(0);
        char thatChar = another.getDisplayName().charAt(0);

        if (Character.isLetter(thisChar) && !Character.isLetter(thatChar)) return -1;
        else if (!Character.isLetter(thisChar) && Character.isLetter(thatChar)) return 1;
        else return getDisplayName().compareToIgnoreCase(another.getDisplayName());
    }

    public int getRecentOrdering() {
        return recentOrdering;
    }

    public void setRecentOrdering(int recentOrdering) {
        this.recentOrdering = recentOrdering;
    }

    public boolean isLinkedDialpadContact() {
        return dialpadContactDict != null && !TextUtils.isEmpty(dialpadContactDict.getId());
    }

    public boolean isFrequent() {
        return isFrequent;
    }

    public void setFrequent(boolean frequent) {
        isFrequent = frequent;
    }

    public boolean isRecent() {
        return isRecent;
    }

    public void setRecent(boolean recent) {
        isRecent = recent;
    }

    public boolean isDialpadSource() {
        // True only when source is exactly "dialpad"; a null source gives false.
        return "dialpad".equals(source);
    }

    @Override
    public int getViewType() {
        // CONTACT_ITEM tells the adapter which row layout to use.
        return CONTACT_ITEM;
    }
}
