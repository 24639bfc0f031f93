/*
 * Describes one streamer; only state and totalStreamers are required, other fields nullable.
 */
package com.solvino.conference.meetings.network.model

data class NetworkStreamer(
    val id: String?,
    val displayName: String?,
    val imageUrl: String?,
    val initials: String?,
    val organization: String?,
    val state: String,
    val totalStreamers: Int
)
