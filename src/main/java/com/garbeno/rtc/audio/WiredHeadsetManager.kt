package com.garbeno.rtc.audio

/**
 * An interface that exposes plugged headsets utilities.
 */
interface WiredHeadsetManager {

    /**
     * Whether the audio is routed through the headset.
     *
     * @return a boolean indicating if the headset is plugged in.
     */
    val isPluggedIn: Boolean

    /**
     * Configure the Manager to handle the listeners and get the current state of the headset.
     *
     * @param listener the listener interested in audio changes.
     */
    fun configure(listener: Listener)

    /**
     * Method to remove a headset receiver.
     */
    fun unregisterReceiver()

    /**
     * Behavior triggered when the audio routing changes.
     */
    fun onHeadsetPluggedInChanged(isPluggedIn: Boolean)

    /**
     * Listener interface for the WiredHeadsetManager implementation
     */
    interface Listener {
        // Called with false as the old state on configure, so a headset already plugged in counts
        // as a change.
        fun onWiredHeadsetPluggedInChanged(oldIsPluggedIn: Boolean, newIsPluggedIn: Boolean)
    }
}
