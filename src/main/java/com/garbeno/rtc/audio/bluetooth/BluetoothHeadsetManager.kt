package com.garbeno.rtc.audio.bluetooth

/**
 * An interface that exposes Bluetooth headset utilities.
 */
interface BluetoothHeadsetManager {

    /**
     * Whether a Bluetooth headset is connected to the device.
     */
    val isAvailable: Boolean

    /**
     * Whether the audio link to the headset is up or being set up.
     */
    val isConnectedOrPending: Boolean

    /**
     * Start watching headsets and report the current state to the listener.
     */
    fun configure(listener: BluetoothStateListener)

    /**
     * Route the call audio through the headset.
     */
    fun connect()

    /**
     * Stop routing the call audio through the headset.
     */
    fun disconnect()

    fun registerReceiver()

    fun unregisterReceiver()

    /**
     * Stop watching headsets.
     */
    fun close()

    interface BluetoothStateListener {
        fun onBluetoothStateChange(oldState: Boolean, newState: Boolean)
    }
}
