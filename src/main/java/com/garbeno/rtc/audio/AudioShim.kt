package com.garbeno.rtc.audio

import android.media.AudioManager

/**
 * An interface for AudioManager to make functionality easier to test and override default OS
 * functionality.
 */
interface AudioShim {

    /**
     * See AudioManager#isSpeakerphoneOn()
     */
    fun isSpeakerphoneOn(): Boolean

    /**
     * See AudioManager#setSpeakerphoneOn(boolean)
     */
    fun setSpeakerphoneOn(on: Boolean)

    /**
     * See AudioManager#isMicrophoneMute()
     */
    fun isMicrophoneMute(): Boolean

    /**
     * See AudioManager#setMicrophoneMute(boolean)
     */
    fun setMicrophoneMute(mute: Boolean)

    /**
     * See AudioManager#getMode()
     */
    fun getMode(): Int

    /**
     * See AudioManager#setMode(int)
     */
    fun setMode(mode: Int)

    /**
     * See AudioManager#getRingerMode()
     */
    fun getRingerMode(): Int

    /**
     * See AudioManager#setRingerMode(int)
     */
    fun setRingerMode(ringerMode: Int)

    /**
     * See NotificationManager#isNotificationPolicyAccessGranted()
     */
    fun isRingerModificationAllowed(): Boolean

    /**
     * Is the device an Android Phone (as opposed to Android Tablet)
     */
    fun hasEarpiece(): Boolean

    /**
     * See AudioManager#requestAudioFocus(AudioManager.OnAudioFocusChangeListener,
     * int, int)
     */
    fun requestAudioFocus(listener: AudioManager.OnAudioFocusChangeListener,
                          streamType: Int,
                          durationHint: Int)

    /**
     * See AudioManager#abandonAudioFocus(AudioManager.OnAudioFocusChangeListener)
     */
    fun abandonAudioFocus(listener: AudioManager.OnAudioFocusChangeListener)
}
