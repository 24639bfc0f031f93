/*
 * Closed set of conference states, so a when over ConferenceState can be exhaustive without an
 * else branch; None and Retrying are data-free singletons.
 */
package com.solvino.conference.meetings.domain.model

import com.solvino.conference.meetings.exit.model.HangingUpReason

sealed class ConferenceState {

    data class Connected(val type: ConnectionType) : ConferenceState()
    data class Connecting(
        val toTv: Boolean,
        val waitingForConfirmation: Boolean = false
    ) : ConferenceState()

    data class Failed(val reason: Int, val retryModel: RetryModel?) : ConferenceState()
    data class HangingUp(val reason: HangingUpReason) : ConferenceState()
    /**
     * Overriding toString prints the bare name instead of the default class-and-hash form.
     */
    object None : ConferenceState() {
        override fun toString(): String = "None"
    }

    object Retrying : ConferenceState() {
        override fun toString(): String = "Retrying"
    }
}
