/*
 * Models every row of the meeting summary as one closed set of variants, so a `when` over
 * SummaryItem can be exhaustive. MediaRecording and ChatLog also implement DownloadableItem and
 * share its header, label, type and url.
 */
package com.solvino.conference.meetings.summary.view.model

import androidx.annotation.StringRes
import com.solvino.R

/** Sealed class to represent the different types of items in the meeting summary. */
sealed class SummaryItem {
    /**
     * title is the only var in these classes, so changing it also changes this item's equals and
     * hashCode; times are in seconds, duration in minutes.
     */
    data class Info(
        var title: String,
        val durationMinutes: Long,
        val endTimeSeconds: Long,
        val isExternal: Boolean,
        val isRecorded: Boolean,
        val isTitleEditable: Boolean,
        val isVoiceAiEnabled: Boolean,
        val organizerTimezone: String,
        val startTimeSeconds: Long
    ) : SummaryItem()

    data class ParticipantItem(
        val details: String,
        val floorTimeInMinutes: Int,
        val isCohost: Boolean,
        val isOrganizer: Boolean,
        val joinedTime: Long,
        val leftTime: Long,
        val name: String,
        val participantImageUrl: String
    ) : SummaryItem()

    data class UpgradePrompt(val isTimeLimitReached: Boolean) : SummaryItem()

    /**
     * headerRes may be null here, unlike in ChatLog.
     */
    data class MediaRecording(
        @StringRes override val headerRes: Int?,
        override val label: String,
        override val type: DownloadableItem.Type,
        override val url: String,
        val isRecordingOrganizerOnly: Boolean
    ) : SummaryItem(), DownloadableItem

    /**
     * Only url is required; the defaults give the chat-log header, an empty label and TRANSCRIPT
     * type.
     */
    data class ChatLog(
        @StringRes override val headerRes: Int = R.string.download_chat_log,
        override val label: String = "",
        override val type: DownloadableItem.Type = DownloadableItem.Type.TRANSCRIPT,
        override val url: String
    ) : SummaryItem(), DownloadableItem


    /**
     * Holds no data, so one shared instance serves every summary.
     */
    object ThankYouBanner : SummaryItem()

    object RatingsFeedback : SummaryItem()

}
