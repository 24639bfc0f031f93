/*
 * Persists one scheduled conference as a Realm object and serves it to conference list adapters.
 * Every field is read and written only through the realmGet$/realmSet$ accessors, so a Realm proxy
 * subclass can put its own storage behind the same public getters and setters. The start time is
 * kept in whole seconds, while every public date method takes or returns milliseconds. Date
 * setters build on one another: setYearMonthDay and setHourMinutes read the current start through
 * getDate, so a start must be set before either of them. getRecurrence rebuilds the stored rule
 * against the current start date.
 */
package com.solvino.model;

import android.content.Context;
import android.text.TextUtils;

import com.solvino.interfaces.ConferenceAdapterObject;
import com.solvino.objects.ConferenceRecurrenceRule;
import com.solvino.util.ContactUtil;
import com.solvino.util.DateUtil;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_solvino_model_ScheduledConferenceRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ScheduledConference extends RealmObject implements ConferenceAdapterObject,
        com_solvino_model_ScheduledConferenceRealmProxyInterface {

    /**
     * Allowed lengths in seconds, 15, 30, 60, 90 and 120 minutes; index 2, one hour, is the
     * default used by setDefaultDuration.
     */
    public static final int[] CONFERENCE_DURATION_IN_SECONDS = new int[] {900, 1800, 3600, 5400, 7200};

    public static final String START_TIMESTAMP_COLUMN = "startTimestamp";
    public static final String INSTANCE_ID_COLUMN = "instanceId";
    public static final String ID_COLUMN = "id";

    /**
     * Primary key, so each stored instance needs its own instanceId; id can be shared between
     * rows.
     */
    @PrimaryKey
    private String instanceId;

    private String id;
    /**
     * Seconds, not milliseconds; getDate multiplies by 1000 and the setters divide by 1000.
     */
    private long startTimestamp;
    private int duration;
    private String title;
    private boolean callOut;

    /**
     * Serialized recurrence rule
     */
    private String recurrence;
    private RealmList<ParticipantInfo> participantInfo;
    private RealmList<Contact> contacts;

    public ScheduledConference() {
        // A managed instance is a RealmObjectProxy and must receive its object context while it is
        // being built; a plain unmanaged instance skips this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns an unmanaged conference lasting one hour whose start is today with hour and minute
     * set to zero.
     */
    public static ScheduledConference createDefaultScheduledConference() {
        ScheduledConference newConference = new ScheduledConference();
        newConference.setDefaultDuration();
        newConference.setDefaultDate();
        return newConference;
    }

    public String getInstanceId() {
        return realmGet$instanceId();
    }

    public String getId() {
        return realmGet$id();
    }

    public int getDurationInSeconds() {
        return realmGet$duration();
    }

    public void setDurationInSeconds(int durationInSeconds) {
        realmSet$duration(durationInSeconds);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setRecurrence(ConferenceRecurrenceRule rule) {
        // Stores the rule's toString form; a null rule throws NullPointerException.
        realmSet$recurrence(rule.toString());
    }

    public ConferenceRecurrenceRule getRecurrence(Context context) {
        // The rule is rebuilt against the current start, so changing the date can change what the
        // same stored string resolves to.
        return ConferenceRecurrenceRule.create(context, getDate(), realmGet$recurrence());
    }

    /**
     * month uses Calendar's zero-based numbering, and the time zone is the device default.
     */
    public void setDate(int year, int month, int day, int hourOfDay, int minute) {
        Calendar now = Calendar.getInstance();
        now.set(Calendar.YEAR, year);
        now.set(Calendar.MONTH, month);
        now.set(Calendar.DATE, day);
        now.set(Calendar.HOUR_OF_DAY, hourOfDay);
        now.set(Calendar.MINUTE, minute);
        // Truncating to seconds means 90_500 ms is stored as 90, and getDate then returns 90_000.
        realmSet$startTimestamp(now.getTimeInMillis() / 1000);
    }

    public void setYearMonthDay(int year, int month, int day) {
        // Keeps the stored time of day and hands only the date change to DateUtil, so a start must
        // already be set.
        realmSet$startTimestamp((DateUtil.INSTANCE.changeDateOnly(getDate(), year, month, day) / 1000));
    }

    public void setHourMinutes(int hourOfDay, int minutes) {
        // Passes second 0 to DateUtil while keeping the stored calendar day.
        realmSet$startTimestamp(DateUtil.INSTANCE.changeTimeOnly(getDate(), hourOfDay, minutes, 0) / 1000);
    }

    /**
     * Need seconds instead of millis
     * @param millis
     */
    public void setDate(long millis) {
        realmSet$startTimestamp(millis / 1000);
    }

    public boolean isCallOut() {
        return realmGet$callOut();
    }

    public void setCallOut(boolean isCallOut) {
        realmSet$callOut(isCallOut);
    }

    public List<Contact> getContacts() {
        // Creates and stores an empty list the first time, so callers can always add to the
        // returned list and see it kept.
        if (realmGet$contacts() == null) {
            realmSet$contacts(new RealmList<Contact>());
        }
        return realmGet$contacts();
    }

    /**
     * Replaces the whole contact list with a new RealmList filled in iteration order; an empty
     * collection clears it and null throws.
     */
    public void setInvitedContacts(Collection<Contact> contacts) {
        RealmList<Contact> contactList = new RealmList<>();
        for (Contact contact : contacts) {
            contactList.add(contact);
        }
        realmSet$contacts(contactList);
    }

    public String getContactNames() {
        String contacsString = "";
        if (realmGet$contacts() == null || realmGet$contacts().isEmpty()) {
            return contacsString;
        }
        StringBuilder sb = new StringBuilder();
        for (Contact contact : (RealmList<Contact>) realmGet$contacts()) {
            sb.append(contact.getDisplayName());
            sb.append(", ");
        }
        // Drops the trailing ", " added after the last name; contacts "Ann" and "Bo" give "Ann,
        // Bo, " and then "Ann, Bo".
        return sb.subSequence(0, sb.length() - 2).toString();
    }

    public void setDefaultDuration() {
        setDurationInSeconds(CONFERENCE_DURATION_IN_SECONDS[2]);
    }

    public void setDefaultDate() {
        // Order matters: setHourMinutes reads getDate, so the current time has to be stored first.
        setDate(System.currentTimeMillis());
        setHourMinutes(0, 0);
    }

    /**
     * Compares the fields a user can edit, cheapest first, and stops at the first difference. A
     * null title matches an empty one because getConferenceTitle maps null to "". Recurrence is
     * compared by display string, not by its stored form. Contacts are compared as sorted id
     * lists, so order does not matter but duplicates still count: [a, b] equals [b, a], while [a,
     * a] differs from [a, b]. getContacts may create an empty list on either object as a side
     * effect.
     */
    public boolean containsSameEditableFields(Context context, ScheduledConference otherConference) {
        if (otherConference == null) {
            return false;
        }
        if (!TextUtils.equals(this.getConferenceTitle(), otherConference.getConferenceTitle())) {
            return false;
        }
        if (this.getDate() != otherConference.getDate()) {
            return false;
        }
        if (this.getDurationInSeconds() != otherConference.getDurationInSeconds()) {
            return false;
        }
        String recurrence = getRecurrence(context).getDisplayString();
        String newRecurrence = otherConference.getRecurrence(context).getDisplayString();
        if (!TextUtils.equals(recurrence, newRecurrence)) {
            return false;
        }

        if (this.isCallOut() != otherConference.isCallOut()) {
            return false;
        }
        // The size check rejects unequal lists before building and sorting both id lists.
        if (this.getContacts().size() != otherConference.getContacts().size()) {
            return false;
        }
        List<String> originalRecipientIds = new ArrayList<>();
        for (Contact contact : getContacts()) {
            originalRecipientIds.add(ContactUtil.getAppropriateId(contact));
        }
        List<String> newRecipientIds = new ArrayList<>();
        for (Contact contact : otherConference.getContacts()) {
            newRecipientIds.add(ContactUtil.getAppropriateId(contact));
        }
        Collections.sort(originalRecipientIds);
        Collections.sort(newRecipientIds);
        return originalRecipientIds.equals(newRecipientIds);
    }

    @Override
    public String getConferenceTitle() {
        if (realmGet$title() == null) {
            return "";
        }
        return realmGet$title();
    }

    @Override
    public long getDate() {
        return realmGet$startTimestamp() * 1000;
    }

    @Override
    public String getParticipantList() {
        StringBuilder participants = new StringBuilder();
        if (realmGet$participantInfo() != null) {
            for (ParticipantInfo pi : (RealmList<ParticipantInfo>) realmGet$participantInfo()) {
                participants.append(pi.getDisplayName());
                participants.append(", ");
            }
        }
        // Covers both a null list and an empty one, which would otherwise make the trim below go
        // out of range.
        if (participants.length() == 0) {
            return "";
        }
        return participants.subSequence(0, participants.length() - 2).toString();
    }

    @Override
    public int getViewType() {
        return CONFERENCE_ITEM;
    }

    @Override
    public boolean hasRecordings() {
        return false;
    }

    @Override
    public boolean realmGet$callOut() {
        return callOut;
    }

    @Override
    public RealmList realmGet$contacts() {
        return contacts;
    }

    @Override
    public int realmGet$duration() {
        return duration;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$instanceId() {
        return instanceId;
    }

    @Override
    public RealmList realmGet$participantInfo() {
        return participantInfo;
    }

    @Override
    public String realmGet$recurrence() {
        return recurrence;
    }

    @Override
    public long realmGet$startTimestamp() {
        return startTimestamp;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$callOut(boolean callOut) {
        this.callOut = callOut;
    }

    @Override
    public void realmSet$contacts(RealmList contacts) {
        this.contacts = contacts;
    }

    @Override
    public void realmSet$duration(int duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$instanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    @Override
    public void realmSet$participantInfo(RealmList participantInfo) {
        this.participantInfo = participantInfo;
    }

    @Override
    public void realmSet$recurrence(String recurrence) {
        this.recurrence = recurrence;
    }

    @Override
    public void realmSet$startTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
