/*
 * Exposes a calling API whose methods all forward their arguments, unchanged except for the DTMF
 * code mapping, to one SwitchRTCManager built from the constructor's context, observer and
 * performance monitor, so any required call order or shared state lives in that manager.
 */
package com.garbeno.switchrtc

import android.content.Context
import com.garbeno.switchrtc.device.PerformanceMonitor
import com.garbeno.switchrtc.media.MediaController

class SwitchRTC(context: Context, switchRTCObserver: SwitchRTCObserver, performanceMonitor: PerformanceMonitor) {

    /**
     * Created once per instance; the context given here is separate from the one later passed to
     * initialize.
     */
    private val switchRTCManager = SwitchRTCManager(context, switchRTCObserver, performanceMonitor)

    fun setLogLevel(logLevel: LogLevel) {
        switchRTCManager.setLogLevel(logLevel)
    }

    fun initialize(context: Context) {
        switchRTCManager.initialize(context)
    }

    fun configure() {
        switchRTCManager.configure()
    }

    fun destroyEndpoint() {
        switchRTCManager.destroyEndpoint()
    }

    fun register() {
        switchRTCManager.register()
    }

    fun unregister() {
        switchRTCManager.unregister()
    }

    fun call(
        did: String,
        headers: HashMap<String, String>,
        mediaController: MediaController,
        onSuccess: (Int) -> Unit,
        onFailure: (Int) -> Unit,
    ): MediaController {
        // Returns the manager's MediaController result rather than the argument, so callers should
        // keep the returned object.
        return switchRTCManager.call(
            did = did,
            headers = headers,
            mediaController = mediaController,
            onSuccess = onSuccess,
            onFailure = onFailure,
        )
    }

    fun answer(headers: HashMap<String, String>, mediaController: MediaController): MediaController {
        return switchRTCManager.answer(headers = headers, mediaController = mediaController)
    }

    fun hangup() {
        switchRTCManager.hangup()
    }

    /**
     * Codes outside 0 to 15 throw IllegalArgumentException before the manager is reached; 0 to 9
     * are sent as digits, 10 and 11 as * and #, and 12 to 15 as A to D, so 13 is sent as "B".
     */
    fun sendDtmf(dtmf: Int) {
        if (dtmf !in 0..15) throw IllegalArgumentException("Invalid DTMF tone: $dtmf")
        val dtmfStr = when (dtmf) {
            in 0..9 -> "$dtmf"
            10 -> "*"
            11 -> "#"
            12 -> "A"
            13 -> "B"
            14 -> "C"
            15 -> "D"
            else -> "$dtmf"
        }
        switchRTCManager.sendDtmf(dtmf = dtmfStr)
    }

    fun gatherCallStats() {
        switchRTCManager.gatherCallStats()
    }

    fun tearDown() {
        switchRTCManager.tearDown()
    }

    fun onNetworkChanged(availableNetworks: Int, useIPv6: Boolean) {
        switchRTCManager.onNetworkChanged(availableNetworks, useIPv6)
    }

    fun setAudioPlayout(isPlayoutEnabled: Boolean) {
        switchRTCManager.setAudioPlayout(isPlayoutEnabled)
    }

}
