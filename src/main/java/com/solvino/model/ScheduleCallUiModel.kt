/*
 * Holds one scheduled call for a list and serves it through c_2. Dates stored in epoch seconds are
 * returned in milliseconds, a null title becomes an empty string, and participant names are joined
 * into one string. Item identity compares only id, while content equality uses the data class
 * equals over every constructor field.
 */
package com.solvino.model

import com.solvino.conference.meetings.data.model.Participant
import me.c_2

data class ScheduleCallUiModel(
    val id: String,
    val cohosts: List<String>?,
    val endDate: Long,
    val isFull: Boolean,
    val isLocked: Boolean,
    val isMutingAll: Boolean,
    val isRecording: Boolean,
    val isVoiceaiEnabled: Boolean,
    val hasChat: Boolean,
    val hasRecordings: Boolean,
    override val participants: List<Participant>,
    val startDate: Long,
    val title: String?,
    val durationMinutes: Long,
    val uniqueRoomName: String?,
    val isModerated : Boolean
) : c_2 {

    /**
     * endDate is in seconds; for example, 1_700_000_000 becomes 1_700_000_000_000 ms.
     */
    override val conferenceEndDate: Long
        get() = endDate * 1_000L

    override val conferenceStartDate: Long
        get() = startDate * 1_000L

    override val conferenceTitle: String
        get() = title ?: ""

    /**
     * joinToString with no arguments uses ", " as the separator, and an empty list gives an empty
     * string.
     */
    override val participantNames: String
        get() = participants.joinToString { it.displayName }

    override fun hasChat(): Boolean = hasChat

    override fun hasRecordings(): Boolean = hasRecordings

    override fun hasVoiceaiEnabled(): Boolean = isVoiceaiEnabled

    override fun getViewType(): Int = 30

    override fun areItemsTheSame(other: c_2): Boolean {
        return other is ScheduleCallUiModel && other.id == id
    }

    override fun areContentsTheSame(other: c_2): Boolean {
        return other is ScheduleCallUiModel && other == this
    }
}
