/*
 * Maps the three WakeState levels onto two PowerManager wake locks created once in init, switching
 * between them so that, through acquire, at most one is held at a time. The last requested level
 * is remembered, so repeated requests cost nothing.
 */
package com.garbeno.rtc.audio

import android.content.Context
import android.os.Build
import android.os.PowerManager
import com.garbeno.rtc.audio.WakeState.Companion.PARTIAL
import com.garbeno.rtc.audio.WakeState.Companion.PROXIMITY
import com.garbeno.rtc.audio.WakeState.Companion.SLEEP

class WakeStateImpl(context: Context) : WakeState {

    /**
     * Starts at SLEEP, so a first acquire(SLEEP) returns without touching either lock.
     */
    private var mWakeState: Int = SLEEP

    private val partialWakeLock: PowerManager.WakeLock
    private val proximityWakeLock: PowerManager.WakeLock

    init {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

        // ON_AFTER_RELEASE lets the screen stay on a little longer after release.
        partialWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE, TAG)

        // Without API 21 or without proximity support, a second partial lock takes its place, so
        // PROXIMITY then only keeps the CPU on and the screen is not turned off.
        proximityWakeLock = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
            powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG)
        } else {
            powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE, TAG)
        }
    }

    /** The call's end can ask from two threads at once (the hang-up and the engine's report), one at a time here. */
    @Synchronized
    override fun acquire(@WakeState.State state: Int) {
        if (mWakeState == state) {
            return
        }

        // The other lock is released before acquiring, so switching levels does not leave both
        // held; any unknown value is treated like SLEEP.
        when (state) {
            PARTIAL -> {
                release(proximityWakeLock)
                acquire(partialWakeLock)
            }
            PROXIMITY -> {
                release(partialWakeLock)
                acquire(proximityWakeLock)
            }
            else -> {
                release(partialWakeLock)
                release(proximityWakeLock)
            }
        }

        mWakeState = state
    }

    /**
     * The isHeld checks keep acquire and release balanced, since wake locks count references by
     * default and a second acquire would need a second release.
     */
    private fun acquire(wakeLock: PowerManager.WakeLock?) {
        if (wakeLock != null && !wakeLock.isHeld) {
            wakeLock.acquire()
        }
    }

    private fun release(wakeLock: PowerManager.WakeLock?) {
        if (wakeLock != null && wakeLock.isHeld) {
            wakeLock.release()
        }
    }

    companion object {
        private val TAG = WakeStateImpl::class.java.name
    }

}
