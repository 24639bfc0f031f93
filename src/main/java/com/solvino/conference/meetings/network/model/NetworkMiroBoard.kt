/*
 * Holds a board's ids, access link, link policy, call id and participant id.
 */
package com.solvino.conference.meetings.network.model

data class NetworkMiroBoard(
    val id: String,
    val accessLink: String,
    val accessLinkPolicy: String,
    val boardId: String,
    val boardType: String,
    val callId: Long,
    val participantId: Long
)
