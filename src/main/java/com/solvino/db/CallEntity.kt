/*
 * Holds one call's state: cohost and participant lists, start and end times, duration, and
 * permission and status flags. Only the lock, mute-all, recording and voice AI flags and the title
 * are var, so only these can change in place.
 */
package com.solvino.db

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class CallEntity(
        val id: String,
        val cohosts: List<String>? = null,
        val endDate: Long = 0,
        val isFull: Boolean = true,
        var isLocked: Boolean = false,
        var isMutingAll: Boolean = false,
        var isRecording: Boolean = false,
        var isVoiceaiEnabled: Boolean = false,
        val hasChat: Boolean = false,
        val hasRecordings: Boolean = false,
        val participants: List<ParticipantEntity>? = null,
        val startDate: Long = 0,
        var title: String? = null,
        val durationMinutes: Long = 0,
        val uniqueRoomName: String? = null,
        val isRemoteMutePermitted: Boolean = true,
        val isRemoteUnmutePermitted: Boolean = false,
        val isScreensharePermitted: Boolean = true
) {

    companion object {
        /**
         * This string equals the startDate property name, so renaming that property means updating
         * it here too.
         */
        const val START_DATE_COLUMN = "startDate"
    }
}
