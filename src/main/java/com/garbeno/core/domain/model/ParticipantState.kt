/*
 * Enumerates participant states, each tied to a lowercase string, and advances a state along a
 * fixed escalation order.
 */
package com.garbeno.core.domain.model

enum class ParticipantState(private val state: String) {
    NONE("none"),
    CONNECTED("connected"),
    MONITOR("monitor"),
    BARGE("barge"),
    TAKEOVER("takeover"),
    HANGUP("hangup");

    override fun toString() = state

    companion object {
        /**
         * Keys each state by its string, so fromString returns NONE for any string that matches no
         * state.
         */
        private val map = values().associateBy(ParticipantState::state)
        fun fromString(state: String): ParticipantState = map[state] ?: NONE

        /**
         * NONE, CONNECTED and HANGUP go to MONITOR, then BARGE, then TAKEOVER, and TAKEOVER stays
         * TAKEOVER.
         */
        fun getNextState(fromState: ParticipantState): ParticipantState = when (fromState) {
            NONE, CONNECTED, HANGUP -> MONITOR
            MONITOR -> BARGE
            BARGE -> TAKEOVER
            else -> fromState
        }
    }
}
