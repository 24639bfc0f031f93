package com.solvino.conference.meetings.media.audio.model

/**
 * @property [Bluetooth] deviceName is the name of the device connected for BT
 */
sealed class AudioOutput(val analyticProperty: String) {
    object Speakerphone : AudioOutput(analyticProperty = "speaker")
    object Earpiece : AudioOutput(analyticProperty = "device")
    object None : AudioOutput(analyticProperty = "bluetooth")
    /**
     * As a data class, two Bluetooth outputs are equal only when deviceName matches, while the
     * objects compare by identity.
     */
    data class Bluetooth(val deviceName: String) : AudioOutput(analyticProperty = "bluetooth")
    object Headset : AudioOutput(analyticProperty = "wired")
}
