/*
 * Holds the id and display name of a waiting PSTN user; RoomState keeps a list of them.
 */
package com.solvino.conference.meetings.data.model

data class WaitingPstnUser(val id: String, val displayName: String)
