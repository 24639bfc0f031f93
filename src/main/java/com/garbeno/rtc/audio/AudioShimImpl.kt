/*
 * Implements AudioShim by forwarding each call to the system AudioManager, except two queries that
 * use other services: whether the ringer may be changed, through NotificationManager, and whether
 * an earpiece exists, through the telephony feature flag.
 */
package com.garbeno.rtc.audio

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build

class AudioShimImpl(context: Context) : AudioShim {

    /**
     * Kept for the two non-AudioManager queries, which go through the application context rather
     * than the one passed in.
     */
    private val applicationContext: Context = context.applicationContext
    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    override fun isSpeakerphoneOn(): Boolean = audioManager.isSpeakerphoneOn

    override fun setSpeakerphoneOn(on: Boolean) = audioManager.setSpeakerphoneOn(on)

    override fun isMicrophoneMute(): Boolean = audioManager.isMicrophoneMute

    override fun setMicrophoneMute(mute: Boolean) = audioManager.setMicrophoneMute(mute)

    override fun getMode(): Int = audioManager.getMode()

    override fun setMode(mode: Int) = audioManager.setMode(mode)

    override fun getRingerMode(): Int = audioManager.ringerMode

    override fun setRingerMode(ringerMode: Int) {
        audioManager.ringerMode = ringerMode
    }

    override fun isRingerModificationAllowed(): Boolean {
        // On N and later, the answer is whether the app holds notification policy access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val notificationManager =
                    applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            return notificationManager.isNotificationPolicyAccessGranted()
        }
        // if we are below N, we can modify ringtones volume levels
        return true
    }

    /**
     * A device without telephony, such as a tablet, reports false, so Audio never offers EARPIECE
     * there.
     */
    override fun hasEarpiece(): Boolean =
            applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    override fun requestAudioFocus(listener: AudioManager.OnAudioFocusChangeListener,
                                   streamType: Int,
                                   durationHint: Int) {
        // The result of the focus request is dropped, so callers are not told whether focus was
        // granted.
        audioManager.requestAudioFocus(listener, streamType, durationHint);
    }

    override fun abandonAudioFocus(listener: AudioManager.OnAudioFocusChangeListener) {
        audioManager.abandonAudioFocus(listener);
    }
}
