/*
 * Holds a user's notification preferences as boolean email and SMS flags, each behind a plain
 * getter and setter, plus one string that sets who may open call recordings. The same object is
 * both the result of getUserSettings and the body of putUserSettings in the networking interface.
 */
package com.solvino.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserSettings {
    /**
     * These are the two values the recording-access field is expected to hold. ORGANIZER_ONLY is
     * also the default reported when that field is unset.
     */
    public static final String ORGANIZER_ONLY = "organizer_only";
    public static final String ANYONE_WITH_LINK = "anyone_with_link";

    /**
     * Source retention drops the annotation at compile time, so it only marks in source that a
     * String should be one of the constants above. Nothing checks it at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AccessType {}

    /**
     * Boolean fields default to false, so a new instance has every notification turned off until a
     * setter or deserialization sets it.
     */
    private boolean emailConferenceInvite;
    private boolean smsConferenceInvite;
    private boolean emailConferenceCreation;
    private boolean smsConferenceCreation;
    private boolean emailConferenceReminder;
    private boolean smsConferenceReminder;
    private boolean emailUberUpdates;
    private boolean emailCallSummary;
    private boolean smsCallSummary;

    /**
     * This may be null when no value has been assigned, so read it through getAccessToRecording
     * rather than directly.
     */
    private String accessToRecording;

    public boolean isEmailConferenceInvite() {
        return emailConferenceInvite;
    }

    public void setEmailConferenceInvite(boolean emailConferenceInvite) {
        this.emailConferenceInvite = emailConferenceInvite;
    }

    public boolean isSmsConferenceInvite() {
        return smsConferenceInvite;
    }

    public void setSmsConferenceInvite(boolean smsConferenceInvite) {
        this.smsConferenceInvite = smsConferenceInvite;
    }

    public boolean isEmailConferenceCreation() {
        return emailConferenceCreation;
    }

    public void setEmailConferenceCreation(boolean emailConferenceCreation) {
        this.emailConferenceCreation = emailConferenceCreation;
    }

    public boolean isSmsConferenceCreation() {
        return smsConferenceCreation;
    }

    public void setSmsConferenceCreation(boolean smsConferenceCreation) {
        this.smsConferenceCreation = smsConferenceCreation;
    }

    public boolean isEmailConferenceReminder() {
        return emailConferenceReminder;
    }

    public void setEmailConferenceReminder(boolean emailConferenceReminder) {
        this.emailConferenceReminder = emailConferenceReminder;
    }

    public boolean isSmsConferenceReminder() {
        return smsConferenceReminder;
    }

    public void setSmsConferenceReminder(boolean smsConferenceReminder) {
        this.smsConferenceReminder = smsConferenceReminder;
    }

    public boolean isEmailUberUpdates() {
        return emailUberUpdates;
    }

    public void setEmailUberUpdates(boolean emailUberUpdates) {
        this.emailUberUpdates = emailUberUpdates;
    }

    public boolean isEmailCallSummary() {
        return emailCallSummary;
    }

    public void setEmailCallSummary(boolean emailCallSummary) {
        this.emailCallSummary = emailCallSummary;
    }

    public boolean isSmsCallSummary() {
        return smsCallSummary;
    }

    public void setSmsCallSummary(boolean smsCallSummary) {
        this.smsCallSummary = smsCallSummary;
    }

    @AccessType
    public String getAccessToRecording() {
        // A null field is reported as ORGANIZER_ONLY, so callers never get null. Any non-null
        // string, even one outside the two constants, is returned unchanged.
        return accessToRecording == null ? ORGANIZER_ONLY : accessToRecording;
    }
}
