/*
 * Models pushed updates as a closed set of cases, so a `when` over PusherUpdate can cover every
 * case. Each case pairs a PusherAction and a type string with one payload. Most cases take their
 * action and type from the caller, while EmojiUpdate and FreeTimeOut fix both. The extension at
 * the end reads only the type string, so it applies to any case.
 */
package com.solvino.conference.meetings.pusher.model

import com.solvino.conference.meetings.chat.data.model.Chat
import com.solvino.conference.meetings.data.model.Call
import com.solvino.conference.meetings.data.model.Participant
import com.solvino.conference.meetings.data.model.StreamRecording
import com.solvino.conference.meetings.data.model.StreamerPusherModel
import com.solvino.conference.meetings.data.model.Viewer
import com.solvino.conference.meetings.data.model.WaitingPstnUser
import com.solvino.conference.meetings.emoji.model.Emojis

/**
 * Subclasses override action and type and also pass the same values up here, so reading them
 * through the base reference gives the same result either way.
 */
sealed class PusherUpdate(
    open val action: PusherAction, open val type: String
) {
    data class ViewerUpdate(
        override val action: PusherAction,
        override val type: String,
        val reason: String?,
        val viewer: Viewer
    ) : PusherUpdate(action, type)

    data class ParticipantUpdate(
        override val action: PusherAction,
        override val type: String,
        val participant: Participant,
    ) : PusherUpdate(action, type)

    data class WaitingPstnUpdate(
        override val action: PusherAction,
        override val type: String,
        val waitingPstnUser: WaitingPstnUser,
    ) : PusherUpdate(action, type)

    data class ChatUpdate(
        override val action: PusherAction,
        override val type: String,
        val chat: Chat,
    ) : PusherUpdate(action, type)

    data class CallUpdate(
        override val action: PusherAction,
        override val type: String,
        val call: Call
    ) : PusherUpdate(action, type)

    data class StreamingUpdate(
        override val action: PusherAction,
        override val type: String,
        val streamingRecording: StreamRecording
    ) : PusherUpdate(action, type)

    data class StreamerUpdate(
        override val action: PusherAction,
        override val type: String,
        val streamerUpdate: StreamerPusherModel
    ) : PusherUpdate(action, type)

    /**
     * The type is fixed to "emoji", so this case never matches shouldRefreshAfterUpdate.
     */
    data class EmojiUpdate(val emojis: Emojis) :
        PusherUpdate(PusherAction.Emoji, "emoji")

    object FreeTimeOut : PusherUpdate(PusherAction.FreeTimeout, "free_timeout_abolish")
}

/**
 * Compares exact, case-sensitive strings. For example, a ParticipantUpdate with type "remove"
 * returns true, while FreeTimeOut, whose type is "free_timeout_abolish", returns false.
 */
fun PusherUpdate.shouldRefreshAfterUpdate(): Boolean =
    type == "present_off" ||
        type == "stop_miroboard" ||
        type == "remove" ||
        type == "caller_blocked_lock"
