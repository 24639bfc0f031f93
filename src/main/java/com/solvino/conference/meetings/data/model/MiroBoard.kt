/*
 * Holds a Miro board's access link and link policy, tied to one call and participant.
 */
package com.solvino.conference.meetings.data.model

public data class MiroBoard(
    val id: String,
    val accessLink: String,
    val accessLinkPolicy: String,
    val boardId: String,
    val boardType: String,
    val callId: Long,
    val participantId: Long
)
