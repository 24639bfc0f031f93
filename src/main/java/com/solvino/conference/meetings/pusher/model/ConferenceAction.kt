/*
 * Immutable value pairing an action type string with a nullable reason.
 */
package com.solvino.conference.meetings.pusher.model

data class ConferenceAction(val type: String, val reason: String?)
