/*
 * Lets the control layer turn Audio's integer route codes into an enum and back: rtcValue goes out
 * to the RTC layer, and fromInt comes back in.
 */
package com.solvino.activeconference.model

import com.garbeno.rtc.audio.Audio

/**
 * An audio route of the call, with the value Audio knows it by.
 */
enum class AudioOutput(val rtcValue: Int) {
    EARPIECE(Audio.EARPIECE),
    SPEAKERPHONE(Audio.SPEAKERPHONE),
    HEADSET(Audio.HEADSET),
    BLUETOOTH(Audio.BLUETOOTH);

    companion object {
        /** An unknown value reads as the earpiece, Audio's first output. */
        fun fromInt(rtcValue: Int): AudioOutput = values().firstOrNull { it.rtcValue == rtcValue } ?: EARPIECE
    }
}
