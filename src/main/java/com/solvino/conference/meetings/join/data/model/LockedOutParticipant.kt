/*
 * Holds one display name; equality and hashing come from that name alone.
 */
package com.solvino.conference.meetings.join.data.model

data class LockedOutParticipant(
    val displayName: String
)
