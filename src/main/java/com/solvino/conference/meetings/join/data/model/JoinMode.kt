/*
 * Defines the fixed set of ways a participant can take part in a call as parcelable singletons,
 * plus a helper that tells which of those ways carry audio.
 */
package com.solvino.conference.meetings.join.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class JoinMode : Parcelable {
    @Parcelize
    object AudioOnly : JoinMode() {
        /**
         * Each object overrides toString so it prints as its bare name.
         */
        override fun toString(): String = "AudioOnly"
    }

    @Parcelize
    object Video : JoinMode() {
        override fun toString(): String = "Video"
    }

    @Parcelize
    object DialIn : JoinMode() {
        override fun toString(): String = "DialIn"
    }

    @Parcelize
    object Streaming : JoinMode() {
        override fun toString(): String = "Streaming"
    }

    @Parcelize
    object SwitchedToTv : JoinMode() {
        override fun toString(): String = "SwitchedToTv"
    }

    @Parcelize
    object ViewScreenShare : JoinMode() {
        override fun toString(): String = "ViewScreenShare"
    }
}

/**
 * True only for Video, AudioOnly and Streaming; DialIn, SwitchedToTv and ViewScreenShare return
 * false.
 */
fun JoinMode.supportsAudio(): Boolean {
    return this == JoinMode.Video || this == JoinMode.AudioOnly || this == JoinMode.Streaming
}
