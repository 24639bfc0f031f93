/*
 * Extension functions convert the meeting user and join settings into the calling layer's callee,
 * media-settings and locked-out participant models. Each one is a pure field mapping with no
 * shared state.
 */
package com.solvino.conference.meetings.join.domain.model

import media.MediaSettings
import com.solvino.conference.calling.model.CalleeModel
import com.solvino.conference.meetings.domain.model.CurrentUser
import com.solvino.conference.meetings.join.data.model.JoinCallSettings
import com.solvino.conference.meetings.join.data.model.JoinMode
import com.solvino.conference.meetings.join.data.model.LockedOutParticipant

fun CurrentUser.toCalleeModel(): CalleeModel {
    return CalleeModel(
        name = displayName,
        tspId = id,
        organization = organization,
        isValidUser = isValid
    )
}

/**
 * The camera and mic flags are the inverses of isVideoOff and isMuted; video is reported
 * unavailable only when joining as AudioOnly.
 */
fun JoinCallSettings.toMediaSettings() = MediaSettings(
    isCameraOn = !isVideoOff,
    isMicOn = !isMuted,
    joinedVideoCall = joinedAs == JoinMode.Video || joinedAs == JoinMode.AudioOnly,
    isVideoAvailable = joinedAs != JoinMode.AudioOnly
)

fun CurrentUser.toParticipant() = LockedOutParticipant(
    name = displayName
)
