/*
 * Routes call audio between earpiece, speakerphone, wired headset and Bluetooth, and saves and
 * restores the device audio settings around a call. initialize builds one shared instance and runs
 * configure to seed the set of usable outputs. requestFocus snapshots speaker, mic and mode,
 * switches to communication mode, picks a default output and silences the ringer; abandonFocus
 * puts them back. The headset and Bluetooth managers report changes through listener callbacks,
 * which update audioDevices and then reselect an output through selectOutput, which informs the
 * Delegate. The wake lock level follows the selected output while focus is held.
 */
package com.garbeno.rtc.audio

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import com.garbeno.rtc.CallManager
import com.garbeno.rtc.Callee
import com.garbeno.rtc.Logging
import com.garbeno.rtc.audio.bluetooth.BluetoothHeadsetManager
import com.garbeno.rtc.audio.bluetooth.BluetoothHeadsetManagerImpl

/**
 * Controls the audio outputs to route the audio through the right device.
 */
class Audio private constructor(private val audioShim: AudioShim,
                                private val wakeState: WakeState,
                                val bluetoothHeadsetManager: BluetoothHeadsetManager,
                                val wiredHeadsetManager: WiredHeadsetManager,
                                private val delegate: Delegate) : BluetoothHeadsetManager.BluetoothStateListener, WiredHeadsetManager.Listener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Guards requestFocus and abandonFocus so each setup or teardown runs once per pairing;
     * selectOutput also reads it to decide whether to reassert communication mode and the wake
     * level.
     */
    private var hasFocus: Boolean = false
    /**
     * Makes close a no-op on repeat calls; configure clears it.
     */
    private var closed: Boolean = false
    private var savedIsSpeakerPhoneOn: Boolean = false
    private var savedIsMicrophoneMute: Boolean = false

    /**
     * The audio output currently selected
     */
    var selectedOutput: Int = 0
        /**
         * Written only by selectOutput; before any selection it holds 0, the same value as
         * EARPIECE.
         */
        private set

    /**
     * Passes straight to the shim; writes here do not touch savedRingerMode.
     */
    var ringerMode: Int
        get() = audioShim.getRingerMode()
        set(ringerMode) {
            audioShim.setRingerMode(ringerMode)
        }

    val mode: Int
        get() = audioShim.getMode()

    /**
     * Outputs that selectOutput will accept; SPEAKERPHONE and EARPIECE are added in configure and
     * not removed anywhere in this class, while HEADSET and BLUETOOTH come and go with the
     * listener callbacks.
     */
    private val audioDevices: HashSet<Int> = HashSet()

    /**
     * -2 means nothing saved: abandonFocus restores the mode only if it differs from -2, and
     * enableNotifications restores the ringer only when the value is 0 or more, then resets it to
     * -2.
     */
    private var savedAudioMode = -2
    private var savedRingerMode = -2

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reads selectedOutput when it runs, not when posted, so a change made during the delay is
     * what gets reapplied.
     */
    private val selectOutputRunnable: Runnable = Runnable {
        selectOutput(selectedOutput)
    }

    /**
     * Install the proper audio settings to make a call
     */
    fun requestFocus() {
        if (hasFocus) {
            return
        }

        // The wired manager reports its current state back through onWiredHeadsetPluggedInChanged
        // during configure, which can add and select HEADSET before focus is marked as held.
        bluetoothHeadsetManager.registerReceiver()
        wiredHeadsetManager.configure(this)

        // Captured before any change so abandonFocus can restore exactly what the user had.
        savedIsSpeakerPhoneOn = audioShim.isSpeakerphoneOn()
        savedIsMicrophoneMute = audioShim.isMicrophoneMute()
        savedAudioMode = audioShim.getMode()

        // establish the shim mode
        audioShim.setMode(AudioManager.MODE_IN_COMMUNICATION)
        audioShim.requestAudioFocus(this, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN)

        // start with unmuted mic by default
        setDefaultOutput()
        setMicrophoneMute(false)

        updateProximitySensorMode(true)

        // Set only after setup, so selectOutput calls made during setup skip the mode reassertion
        // and wake update.
        hasFocus = true

        disableNotifications()
    }

    /**
     * Releases the settings installed previously
     */
    fun abandonFocus(closing: Boolean = false) {
        // Outside close, focus is kept while a call is connected or while CallManager reports
        // isTakeItHere, so a hang-up elsewhere cannot pull the audio settings out from under a live call.
        if (!hasFocus || (!closing && (CallManager.getInstance<Callee, Any, Any>().hasConnectedCall()
                || CallManager.getInstance<Callee, Any, Any>().isTakeItHere))) {
            return
        }

        // restore the user's earlier settings
        setSpeakerphoneOn(savedIsSpeakerPhoneOn)
        setMicrophoneMute(savedIsMicrophoneMute)
        // Runs after the speaker restore, so the restored flag steers the choice: with no external
        // device and the speaker saved as on, the earpiece test fails and SPEAKERPHONE is picked.
        // hasFocus is still true here, so this reasserts communication mode and a wake level.
        setDefaultOutput()

        // Must follow setDefaultOutput, whose selectOutput call would otherwise reacquire a wake
        // lock.
        updateProximitySensorMode(false)

        // Likewise after setDefaultOutput, which sets MODE_IN_COMMUNICATION while focus is held.
        if (savedAudioMode != -2) {
            audioShim.setMode(savedAudioMode)
        }

        audioShim.abandonAudioFocus(this)
        if (selectedOutput == BLUETOOTH) {
            bluetoothHeadsetManager.disconnect()
        }

        hasFocus = false

        enableNotifications()
        // WiredHeadsetManagerImpl also resets its isPluggedIn to false here, so a later
        // setDefaultOutput no longer sees a headset.
        wiredHeadsetManager.unregisterReceiver()
        bluetoothHeadsetManager.unregisterReceiver()
        // each time we unregister receivers, also clear BT/HS lists
        audioDevices.remove(BLUETOOTH)
        audioDevices.remove(HEADSET)
    }

    fun close() {
        if (closed) {
            return
        }

        // closing = true skips the connected-call and isTakeItHere checks, so settings are
        // restored even during a call.
        abandonFocus(closing = true)

        bluetoothHeadsetManager.close()
        // Reports both external sources as lost, true to false, which drops BLUETOOTH and HEADSET
        // from audioDevices and falls back to a default output if either was selected.
        onBluetoothStateChange(true, false)
        onWiredHeadsetPluggedInChanged(true, false)

        closed = true
    }

    private fun configure() {
        closed = false
        audioDevices.add(SPEAKERPHONE)

        // AudioShimImpl reports an earpiece only on devices with telephony, so tablets offer just
        // the speakerphone until a headset appears.
        if (audioShim.hasEarpiece()) {
            audioDevices.add(EARPIECE)
        }

        // Registers this as the Bluetooth listener; state reports arrive through
        // onBluetoothStateChange.
        bluetoothHeadsetManager.configure(this)
    }

    private fun disableNotifications() {
        // The ringer is saved only when it is not already silent, so a user already on silent
        // keeps savedRingerMode at -2 and nothing is restored later.
        if (audioShim.isRingerModificationAllowed() && audioShim.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
            // system ringtones can be heard while in call
            // so the ringer is switched to silent
            savedRingerMode = audioShim.getRingerMode()
            audioShim.setRingerMode(AudioManager.RINGER_MODE_SILENT)
        }
    }

    private fun enableNotifications() {
        if (savedRingerMode >= 0 && audioShim.isRingerModificationAllowed()) {
            audioShim.setRingerMode(savedRingerMode)
            savedRingerMode = -2
        }
    }

    /**
     * Skips the platform call when the state already matches.
     */
    private fun setSpeakerphoneOn(on: Boolean) {
        if (audioShim.isSpeakerphoneOn() == on) {
            return
        }

        audioShim.setSpeakerphoneOn(on)
    }

    private fun setMicrophoneMute(on: Boolean) {
        if (audioShim.isMicrophoneMute() == on) {
            return
        }

        audioShim.setMicrophoneMute(on)
    }

    private fun updateExternalSource(enabled: Boolean, @ExternalSource device: Int) {
        // Only the two external sources are handled; any other value returns.
        if (HEADSET != device && BLUETOOTH != device) {
            return
        }
        // A connected source is added and selected at once; a lost source only forces a fallback
        // when it was the selected one, e.g. unplugging a headset while the speaker is selected
        // changes nothing. Callers remove the device from audioDevices first.
        if (enabled) {
            audioDevices.add(device)
            selectOutput(device)
        } else {
            if (device == selectedOutput) {
                setDefaultOutput()
            }
        }
    }

    /**
     * Handle audio source switching
     *
     * @param audioDevice @see [.EARPIECE]
     * [.SPEAKERPHONE]
     * [.HEADSET]
     * [.BLUETOOTH]
     */
    fun selectOutput(audioDevice: Int) {
        // Unavailable devices are ignored silently, with no Delegate call.
        if (!audioDevices.contains(audioDevice)) {
            return
        }
        if (hasFocus) {
            audioShim.setMode(AudioManager.MODE_IN_COMMUNICATION)
        }
        when (audioDevice) {
            EARPIECE, SPEAKERPHONE, HEADSET -> {
                // EARPIECE and HEADSET both just turn the speakerphone off.
                setSpeakerphoneOn(audioDevice == SPEAKERPHONE)
                // Leaving Bluetooth drops its connection.
                if (selectedOutput == BLUETOOTH) {
                    bluetoothHeadsetManager.disconnect()
                }
            }
            BLUETOOTH -> {
                setSpeakerphoneOn(false)
                // Connects only if no link is up or pending and the mode is communication; outside
                // a call the choice is only recorded.
                if (!bluetoothHeadsetManager.isConnectedOrPending && audioShim.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
                    bluetoothHeadsetManager.connect()
                }
            }
        }

        // Recorded even while a Bluetooth connect is still pending.
        selectedOutput = audioDevice
        delegate.audioDeviceSelected(audioDevice)

        if (hasFocus) {
            updateProximitySensorMode(true)
        }

        Logging.log("Select Audio Output " + getOutputString(audioDevice))
    }

    /**
     * Priority is Bluetooth, then wired headset, then earpiece if present and the speaker is off,
     * else speakerphone. updateExternalSource adds the device before selecting it, so an available
     * source missing from audioDevices still gets chosen.
     */
    fun setDefaultOutput() {
        if (bluetoothHeadsetManager.isAvailable) {
            updateExternalSource(true, BLUETOOTH)
        } else if (wiredHeadsetManager.isPluggedIn) {
            updateExternalSource(true, HEADSET)
        } else if (audioShim.hasEarpiece() && !audioShim.isSpeakerphoneOn()) {
            selectOutput(EARPIECE)
        } else {
            selectOutput(SPEAKERPHONE)
        }
    }

    fun isAvailable(@Output audioDevice: Int): Boolean = audioDevices.contains(audioDevice)

    /**
     * @return true if ringer mode is on silent
     */
    val isSilentModeOn: Boolean
        get() = audioShim.getRingerMode() == AudioManager.RINGER_MODE_SILENT

    /**
     * Focus losses are ignored; on any gain the current route is reapplied, for Bluetooth after a
     * 5000 ms delay on the main thread.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE -> {
                if (selectedOutput == BLUETOOTH) {
                    handler.postDelayed(selectOutputRunnable, 5000L)
                } else {
                    selectOutput(selectedOutput)
                }
            }
        }
    }

    /**
     * Only real transitions act; the set is updated before updateExternalSource so selectOutput
     * sees the device.
     */
    override fun onBluetoothStateChange(oldState: Boolean, newState: Boolean) {
        if (oldState != newState) {
            if (newState) {
                audioDevices.add(BLUETOOTH)
            } else {
                audioDevices.remove(BLUETOOTH)
            }
            updateExternalSource(newState, BLUETOOTH)
        }
    }

    /**
     * Same pattern as the Bluetooth callback, for HEADSET.
     */
    override fun onWiredHeadsetPluggedInChanged(oldIsPluggedIn: Boolean, newIsPluggedIn: Boolean) {
        if (oldIsPluggedIn != newIsPluggedIn) {
            if (newIsPluggedIn) {
                audioDevices.add(HEADSET)
            } else {
                audioDevices.remove(HEADSET)
            }
            updateExternalSource(newIsPluggedIn, HEADSET)
        }
    }

    /**
     * While in a call the earpiece gets PROXIMITY and any other output PARTIAL; releasing goes to
     * SLEEP.
     */
    private fun updateProximitySensorMode(acquire: Boolean) {
        if (acquire) {
            if (selectedOutput == EARPIECE) {
                wakeState.acquire(WakeState.PROXIMITY)
            } else {
                wakeState.acquire(WakeState.PARTIAL)
            }
        } else {
            wakeState.acquire(WakeState.SLEEP)
        }
    }

    private fun getOutputString(device: Int): String {
        return when (device) {
            EARPIECE -> "earpiece"
            SPEAKERPHONE -> "speakerphone"
            HEADSET -> "headset"
            BLUETOOTH -> "bluetooth"
            else -> "default"
        }
    }

    /**
     * Audio can toggle between a few possible outputs
     */
    @Retention(AnnotationRetention.SOURCE)
    @MustBeDocumented
    annotation class Output

    /**
     * Marks parameters that take only HEADSET or BLUETOOTH.
     */
    @Retention(AnnotationRetention.SOURCE)
    @MustBeDocumented
    annotation class ExternalSource

    /**
     * Called after each accepted selectOutput with the new output.
     */
    interface Delegate {
        fun audioDeviceSelected(@Output audioDevice: Int)
    }

    companion object {

        private var singleton: Audio? = null

        const val EARPIECE = 0
        const val SPEAKERPHONE = 1
        const val HEADSET = 2
        const val BLUETOOTH = 3

        fun initialize(context: Context, delegate: Delegate) {
            initialize(AudioShimImpl(context),
                    WakeStateImpl(context),
                    BluetoothHeadsetManagerImpl(context),
                    WiredHeadsetManagerImpl(context),
                    delegate)
        }

        fun initialize(audioShim: AudioShim,
                       wakeState: WakeState,
                       bluetoothHeadsetManager: BluetoothHeadsetManager,
                       wiredHeadsetManager: WiredHeadsetManager,
                       delegate: Delegate) {
            // A second initialize is ignored and keeps the first instance and its delegate.
            if (singleton != null) {
                return
            }

            singleton = Audio(audioShim,
                    wakeState,
                    bluetoothHeadsetManager,
                    wiredHeadsetManager,
                    delegate)

            // configure must run after construction so the usable outputs exist before any
            // selection.
            singleton!!.configure()
        }

        /**
         * Closes the instance before clearing it, restoring audio settings; getInstance throws
         * until initialize runs again.
         */
        fun tearDown() {
            if (singleton != null) {
                singleton!!.close()
            }
            singleton = null
        }

        fun getInstance(): Audio {
            return singleton
                    ?: throw IllegalStateException("Audio was not initialized")
        }
    }
}
