/*
 * Room data where only authRequired and path are non-null, and every other field is nullable with
 * no default, so callers must pass each one.
 */
package com.solvino.conference.meetings.join.network.model

data class NetworkRoom(
    val authRequired: Boolean,
    val displayPin: String?,
    val meetingId: String?,
    val organizer: NetworkOrganizer?,
    val path: String,
    val settings: NetworkRoomDetails?,
    val sipUri: String?,
)
