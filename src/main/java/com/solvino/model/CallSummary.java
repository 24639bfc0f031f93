/*
 * Bundles a Call with its hashed id, its participant and recording lists and a recording-access
 * flag. There are no setters, so the fields are only read through getters. Both lists are created
 * on first access, so their getters never return null. reachedTimeLimit turns the call's duration
 * into milliseconds and compares it with a minimum.
 */
package com.solvino.model;

import com.solvino.interfaces.AdapterObject;

import java.util.ArrayList;
import java.util.List;

public class CallSummary {
    private Call call;
    private String hashedId;
    private List<Participant> participants;
    private List<Recording> recordings;
    private boolean accessibleRecordings;

    public Call getCall() {
        return call;
    }

    public String getHashedId() {
        return hashedId;
    }

    public List<Participant> getParticipants() {
        // Creates and keeps an empty list on first use, so callers can iterate it or add to it
        // without a null check, and what they add stays in this summary.
        if (participants == null) {
            participants = new ArrayList<>();
        }
        return participants;
    }

    public List<Recording> getRecordings() {
        if (recordings == null) {
            recordings = new ArrayList<>();
        }
        return recordings;
    }

    public boolean isAccessibleRecordings() {
        return accessibleRecordings;
    }

    public boolean reachedTimeLimit(long minRecordingTime) {
        // Both times are seconds and are turned into milliseconds; a start of 100 and an end of
        // 160 give 60000, which reaches a minRecordingTime of 60000. call must be non-null.
        long timeElapsed = call.getEndDate() * 1000 - call.getStartDate() * 1000;
        return timeElapsed >= minRecordingTime;
    }

    /**
     * Each recording's URL and time appear in the adapter as a SUMMARY_RECORDING row.
     */
    public static class Recording implements AdapterObject {
        private String url;
        private long time;

        public String getUrl() {
            return url;
        }

        public long getTime() {
            return time;
        }

        @Override
        public int getViewType() {
            return SUMMARY_RECORDING;
        }
    }
}
