/*
 * Models who is listening to a meeting as a closed set of two kinds, so a `when` over them can be
 * exhaustive: a WebRTC listener whose name, organization, picture and initials are copied from its
 * Participant, and a streamer carrying its own profile plus moderation state.
 */
package com.solvino.conference.meetings.data.model

sealed class Listener(
    open val id: String,
    open val displayName: String = "",
    open val organization: String = "",
    open val imageUrl: String? = null,
    open val initials: String? = null
) {
    data class WebrtcListener(
        override val id: String,
        val participant: Participant
    ) : Listener(id,
        participant.displayName,
        participant.organization,
        participant.profilePictureUrl,
        participant.initials
    )

    /**
     * url, cookie and recordingState can be reassigned in place; previousState holds an earlier
     * moderation state alongside the current one.
     */
    data class Streamer(
        override val id: String,
        override val displayName: String = "",
        override val organization: String = "",
        override val imageUrl: String? = null,
        override val initials: String? = null,
        var url: String? = null,
        val state: ModerationState,
        var cookie: String? = null,
        var recordingState: StreamingRecordingState? = null,
        val previousState: ModerationState? = null
    ) : Listener(id, displayName, organization, imageUrl)
}
