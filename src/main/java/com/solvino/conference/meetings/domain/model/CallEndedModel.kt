/*
 * Immutable record describing an ended call; only sendReason is non-null.
 */
package com.solvino.conference.meetings.domain.model

data class CallEndedModel(
    val callId: String?,
    val organizerId: String?,
    val viewerId: String?,
    val sendReason: String,
    val switchingFrom: String?
)
