/*
 * Tracks whether a wired headset is plugged in by reading AudioManager.isWiredHeadsetOn in
 * configure and on each ACTION_HEADSET_PLUG broadcast, and reports changes to one listener as old
 * and new values. configure must run before onHeadsetPluggedInChanged, which dereferences the
 * listener with !!.
 */
package com.garbeno.rtc.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.garbeno.rtc.audio.WiredHeadsetManager.Listener

class WiredHeadsetManagerImpl(
        private val context: Context) : WiredHeadsetManager {

    private var listener: Listener? = null

    override var isPluggedIn = false
        private set

    /**
     * Reads the current state from AudioManager rather than from the intent extras.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_HEADSET_PLUG == intent.action) {
                onHeadsetPluggedInChanged(audioManager.isWiredHeadsetOn)
            }
        }
    }

    /**
     * Declared after receiver but only read once the receiver fires or configure runs, both after
     * construction.
     */
    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    override fun configure(listener: Listener) {
        isPluggedIn = audioManager.isWiredHeadsetOn

        context.registerReceiver(receiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
        this.listener = listener
        // Reports from false, so the listener sees a change only when a headset is already plugged
        // in.
        listener?.onWiredHeadsetPluggedInChanged(false, isPluggedIn)
    }

    override fun onHeadsetPluggedInChanged(isPluggedIn: Boolean) {
        // Only real changes are forwarded, so duplicate broadcasts are dropped.
        if (this.isPluggedIn != isPluggedIn) {
            val oldIsPluggedIn = this.isPluggedIn
            this.isPluggedIn = isPluggedIn
            listener!!.onWiredHeadsetPluggedInChanged(oldIsPluggedIn, this.isPluggedIn)
        }
    }

    override fun unregisterReceiver() {
        // Reset so callers see no headset while unregistered, and the next configure reads fresh
        // state.
        isPluggedIn = false
        try {
            context.unregisterReceiver(receiver)
        } catch (e: Exception) { // Receivers can be unregistered more than once, thus there are no guarantees that the caller
            // did it.
        }

    }
}
