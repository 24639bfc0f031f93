package com.solvino.conference.meetings.data.model

/**
 * This enum provides the states of the recording that are allowed by the API--
 * inProgress - recording has started ,
 * requested - record requested,
 * done - record is done
 */
enum class StreamingRecordingState(private val state: String) {
    InProgress("in_progress"),
    Requested("requested"),
    Done("done");

    override fun toString() = state

    companion object {
        /**
         * Lookup keys are the wire strings such as "in_progress", not the constant names.
         */
        private val map = values().associateBy(StreamingRecordingState::state)
        /**
         * A null or unrecognised state returns null, so callers must handle a missing state.
         */
        internal fun fromString(state: String?) = if(state != null) map[state] else null
    }
}
