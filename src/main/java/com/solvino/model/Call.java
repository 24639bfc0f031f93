/*
 * A conference call record that Realm stores and that a conference list adapter renders. The
 * title, participants, start and end times, cohost ids and the boolean flags are persisted. The
 * fields marked @Ignore (organizer, state and mutingHoldMusic) live only in memory and must be set
 * again after the object is loaded. The state string drives both getVoipState and isCallConnected,
 * which sort the four state constants into live and ended calls. The adapter methods format the
 * title, a millisecond date and a comma-joined list of participant names for display.
 */
package com.solvino.model;

import com.solvino.interfaces.ConferenceAdapterObject;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class Call extends RealmObject implements ConferenceAdapterObject {

    /**
     * These are the only state values that getVoipState and isCallConnected recognise; any other
     * string counts as neither live nor ended.
     */
    public static final String ACTIVE = "active";
    public static final String PENDING = "pending";
    public static final String INACTIVE = "inactive";
    public static final String ABANDONED = "abandoned";

    // Realm Schema Table/Column Names
    // ROOT SCHEMA NAME
    public static final String ID_COLUMN = "id";

    // ROOT CALL COLUMNS
    public static final String START_DATE_COLUMN = "startDate";

    /**
     * The Realm primary key, so no two stored calls can share an id.
     */
    @PrimaryKey
    private String id;
    private String title;
    /**
     * getParticipantList treats both null and an empty list as having no names.
     */
    private RealmList<Participant> participants;
    /**
     * Not persisted, so a Call read from Realm has a null organizer until setOrganizer is called.
     */
    @Ignore
    private User organizer;
    /**
     * startDate and endDate are treated as seconds, because getDate and
     * CallSummary.reachedTimeLimit both multiply them by 1000.
     */
    private long startDate;
    private long endDate;
    @Ignore
    private String state;
    /**
     * Holds cohost ids as plain strings, which hasCohost matches exactly.
     */
    private RealmList<String> cohosts;
    private boolean isRecording;
    private boolean hasRecordings;
    @Ignore
    public boolean mutingHoldMusic;
    private boolean isLocked;
    private boolean isMutingAll;
    private boolean hasChat;
    private boolean isFull;
    private boolean isModerated;
    private boolean isVoiceaiEnabled;

    /**
     * A new Call reports itself full until setFull(false) is called.
     */
    public Call() {
        isFull = true;
        mutingHoldMusic = false;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRecording(boolean isRecording) {
        this.isRecording = isRecording;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public boolean isMutingAll() {
        return isMutingAll;
    }

    public void setMutingAll(boolean isMutingAll) {
        this.isMutingAll = isMutingAll;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public boolean hasChat() {
        return hasChat;
    }

    public String getState() {
        return state;
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * An exact, case-sensitive lookup through RealmList.contains.
     */
    public boolean hasCohost(String cohostId) {
        return cohosts.contains(cohostId);
    }

    /**
     * Takes a boxed Boolean, so passing null throws a NullPointerException when it is unboxed into
     * the primitive field.
     */
    public void setModerated(Boolean moderated) {
        isModerated = moderated;
    }

    public boolean isModerated() {
        return isModerated;
    }

    @Override
    public String getConferenceTitle() {
        return title;
    }

    @Override
    public long getDate() {
        // Converts seconds to milliseconds, so a startDate of 90 gives 90000.
        return startDate * 1000;
    }

    @Override
    public String getParticipantList() {
        // Returning early also keeps the trim below from running on an empty builder.
        if (participants == null || participants.isEmpty()) {
            return "";
        }
        StringBuilder participantString = new StringBuilder();
        for (Participant participant : participants) {
            participantString.append(participant.getDisplayName()).append(", ");
        }
        // Cuts the trailing ", " left by the loop, so the names A and B build "A, B, " and return
        // "A, B".
        return participantString.subSequence(0, participantString.length() - 2).toString();
    }

    @Override
    public boolean hasRecordings() {
        return hasRecordings;
    }

    public void setOrganizer(User organizerUser) {
        this.organizer = organizerUser;
    }

    public User getOrganizer() {
        return organizer;
    }

    @com.garbeno.rtc.Call.State
    public String getVoipState() {
        // state is @Ignore, so it is not persisted; a Call read back from Realm has a null state
        // until it is set again, and a null state falls through to the default case.
        switch(String.valueOf(getState())) {
            // The grouping here matches isCallConnected, so any state that maps to "connected"
            // also makes that method return true.
            case ACTIVE:
            case PENDING:
                return "connected";
            case ABANDONED:
            case INACTIVE:
                return "hangup";
            default:
                return "take_it_here";
        }
    }

    public boolean isVoiceaiEnabled() {
        return isVoiceaiEnabled;
    }

    public void setVoiceaiEnabled(boolean voiceaiEnabled) {
        isVoiceaiEnabled = voiceaiEnabled;
    }

    public boolean isCallConnected(){
        // This compares from the constants, so a null state gives false.
        return ACTIVE.equals(state) || PENDING.equals(state);
    }

    public boolean isFull() {
        return isFull;
    }

    public void setFull(boolean full) {
        isFull = full;
    }

    /**
     * Matches each participant's viewer id without regard to case; dpCallerId and participants
     * must both be non-null, because the method calls into both.
     */
    public boolean hasParticipant(String dpCallerId) {
        for (Participant participant : participants) {
            if (dpCallerId.equalsIgnoreCase(participant.getViewerId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getViewType() {
        // CONFERENCE_ITEM tells the adapter which row layout to use.
        return CONFERENCE_ITEM;
    }
}
