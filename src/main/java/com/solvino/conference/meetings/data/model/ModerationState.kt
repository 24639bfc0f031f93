/*
 * Enumerates moderation states, each with the string that toString returns and fromString parses.
 */
package com.solvino.conference.meetings.data.model

enum class ModerationState(private val state: String) {
    OnCall("on_call"),
    HandRaised("hand_raised"),
    PromotedToSpeaker("promoted_to_speaker"),
    BecameParticipant("became_participant"),
    OffCall("off_call");

    override fun toString() = state

    companion object {
        /**
         * Keyed by string form, so fromString("on_call") gives OnCall, while null or unknown text
         * gives null.
         */
        private val map = values().associateBy(ModerationState::state)

        fun fromString(state: String?): ModerationState? {
            return if (state != null) map[state] else null
        }
    }
}
