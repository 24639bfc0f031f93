/*
 * Declares moderation and media actions on conference participants and viewers. The methods taking
 * callbacks report a Result asynchronously, and pinVideo also returns a Disposable that may be
 * null.
 */
package com.solvino.activeconference.domain

import io.reactivex.disposables.Disposable

interface ConferenceRepository {

    fun muteParticipant(participantId: String, mute: Boolean)

    fun hangup(participantId: String)

    fun addOrRemoveCohost(participantId: String, add: Boolean)

    fun updateVideo(participantId: String?, hasVideo: Boolean)

    fun stopHoldMusic(callId: String, organizerId: String, onResult: (Result<Any>) -> Unit)

    fun removeViewer(viewerId: String)

    fun pinVideo(
        participantId: String,
        accessKey: String,
        primaryActive: Int,
        secondaryActive: Int,
        result: (Result<Any>) -> Unit
    ): Disposable?
}
