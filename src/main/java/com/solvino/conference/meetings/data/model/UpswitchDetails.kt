/*
 * Holds an upswitch id, status text and soft-room flag; every field has a default.
 */
package com.solvino.conference.meetings.data.model

data class UpswitchDetails(val id: Long? = 0, val status: String = "", val isSoftRoom:Boolean = false)
