/*
 * Stand-in for the native SwitchRTC engine (libSwitchRTC) behind SwitchRTCManager's external
 * functions, and for the SIP/media server it talks to. It is a Robolectric shadow: the tests and
 * the start command install it through src/test/resources/robolectric.properties, which also makes
 * SwitchRTCManager's System.loadLibrary("SwitchRTC") a no-op. No media flows.
 *
 * Setting the SIP configuration adds an account and registers it: the server accepts an account
 * with a user name and a password, and answers any other with 407 (proxy authentication
 * required). A call to a room gets call index 0, then is outgoing, ringing and connected; on an
 * account that is not registered the server rejects it with 407. Hanging up ends it with 200.
 * serverLost() is the SIP server going down under a running call: the call ends with 503.
 * A running call reports its statistics, with no media counted. Events reach the manager on an engine thread, as the native callbacks would.
 */
package com.garbeno.switchrtc

import android.content.Context
import com.garbeno.switchrtc.device.PerformanceMonitor
import com.garbeno.switchrtc.media.MediaController
import java.util.concurrent.Executors
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(SwitchRTCManager::class)
class ShadowSwitchRTCManager {

    @RealObject
    private lateinit var manager: SwitchRTCManager

    private val engine = Executors.newSingleThreadExecutor { Thread(it, "SwitchRTC engine").apply { isDaemon = true } }

    @Volatile
    private var sipConfig: SipConfig? = null
    @Volatile
    private var accountId = -1
    @Volatile
    private var isRegistered = false
    @Volatile
    private var isInCall = false
    @Volatile
    private var isHandoverNeeded = false
    @Volatile
    private var isPlayoutEnabled = true

    @Implementation
    fun nativeInitialize(context: Context, swlistener: WebRTCObserver, performanceMonitor: PerformanceMonitor) {
        latest = this
        manager.logLine(LOG_INFO, "Engine started, battery ${performanceMonitor.batteryPercentage}%")
    }

    @Implementation
    fun nativeSetLogLevel(logLevel: LogLevel) {
        manager.logLine(LOG_INFO, "Log level $logLevel")
    }

    /** Without a proxy or realm there is nowhere to register, so the configuration is refused. */
    @Implementation
    fun nativeSetSipConfig(sipConfig: SipConfig): Boolean {
        if (sipConfig.outboundProxy.isEmpty() && sipConfig.realm.isEmpty()) return false
        this.sipConfig = sipConfig
        accountId = nextAccountId++
        engine.execute { register() }
        return true
    }

    @Implementation
    fun nativeSetMediaConfig(mediaConfig: MediaConfig) {
        manager.logLine(LOG_INFO, "Media: ${mediaConfig.iceServers.count()} ICE servers, video ${mediaConfig.isVideoEnabled}")
    }

    @Implementation
    fun nativeRegister(): Boolean {
        if (sipConfig == null) return false
        engine.execute { register() }
        return true
    }

    @Implementation
    fun nativeUnregister(): Boolean {
        engine.execute { unregister() }
        return true
    }

    @Implementation
    fun nativeTearDown() {
        nativeDestroyEndpoint()
    }

    @Implementation
    fun nativeDestroyEndpoint() {
        engine.execute {
            endCall(ErrorType.SIP, SIP_OK)
            unregister()
            sipConfig = null
        }
    }

    @Implementation
    fun nativeMakeCall(
        mediaController: MediaController,
        did: String,
        headers: HashMap<String, String>,
        onSuccess: (Int) -> Unit,
        onFailure: (Int) -> Unit
    ) {
        when {
            sipConfig == null -> onFailure(FAILED_TO_CREATE_ENDPOINT)
            isInCall -> onFailure(CALL_IN_PROGRESS)
            did.isEmpty() -> onFailure(INVALID_DID)
            else -> {
                isInCall = true
                onSuccess(CALL_INDEX)
                engine.execute {
                    manager.logLine(LOG_INFO, "INVITE sip:$did@${sipConfig?.realm} ${headers.keys}")
                    manager.onOutgoingCall()
                    if (!isRegistered) {
                        endCall(ErrorType.SIP, PROXY_AUTHENTICATION_REQUIRED)
                    } else {
                        manager.onRemoteRinging(HashMap())
                        manager.onCallStarted()
                    }
                }
            }
        }
    }

    /** The server never calls this device, so there is no incoming call to answer. */
    @Implementation
    fun nativeAnswerCall(mediaController: MediaController, headers: HashMap<String, String>) {
        manager.logLine(LOG_INFO, "No incoming call to answer")
    }

    @Implementation
    fun nativeHangup() {
        engine.execute { endCall(ErrorType.SIP, SIP_OK) }
    }

    @Implementation
    fun nativeSendDtmf(number: String): Boolean = isInCall

    /** A running call's statistics: its connection, chosen, and its audio streams, with no media sent or received. */
    @Implementation
    fun nativeGetCallStats() {
        engine.execute {
            if (!isInCall) return@execute
            val now = System.currentTimeMillis() * 1000
            manager.onGetStats(listOf(
                RTCStats("candidate-pair", "RTCIceCandidatePair_0", now, mapOf("nominated" to true, "state" to "succeeded")),
                RTCStats("outbound-rtp", "RTCOutboundRTPAudioStream_0", now, mapOf("kind" to "audio", "packetsSent" to 0, "bytesSent" to 0)),
                RTCStats("inbound-rtp", "RTCInboundRTPAudioStream_0", now, mapOf("kind" to "audio", "packetsReceived" to 0, "bytesReceived" to 0))
            ))
        }
    }

    @Implementation
    fun nativeSetAudioPlayout(play: Boolean) {
        isPlayoutEnabled = play
        manager.logLine(LOG_INFO, "Audio playout $isPlayoutEnabled")
    }

    /** Losing every network puts the call in need of a handover; a network coming back completes it. */
    @Implementation
    fun nativeOnNetworkChanged(availableNetworks: Int, useIPv6Address: Boolean) {
        engine.execute {
            if (!isInCall) return@execute
            if (availableNetworks == 0) {
                isHandoverNeeded = true
                manager.onCallHandoverStateChange(Handover.State.Needed, Handover.Reason.None)
            } else if (isHandoverNeeded) {
                isHandoverNeeded = false
                manager.onCallHandoverStateChange(Handover.State.Default, Handover.Reason.None)
                manager.onCallStarted()
            }
        }
    }

    private fun register() {
        val config = sipConfig ?: return
        manager.logLine(LOG_INFO, "REGISTER sip:${config.username}@${config.realm}")
        isRegistered = config.username.isNotEmpty() && config.password.isNotEmpty()
        if (isRegistered) manager.onRegistered(accountId) else manager.onUnregistered(accountId)
    }

    private fun unregister() {
        if (!isRegistered) return
        isRegistered = false
        manager.onUnregistered(accountId)
    }

    private fun endCall(errorType: ErrorType, cause: Int) {
        if (!isInCall) return
        isInCall = false
        isHandoverNeeded = false
        manager.onCallDisconnected(errorType, cause)
    }

    companion object {
        private const val LOG_INFO = 4
        private const val CALL_INDEX = 0
        private const val INVALID_DID = 2
        private const val CALL_IN_PROGRESS = 3
        private const val FAILED_TO_CREATE_ENDPOINT = 4
        private const val SIP_OK = 200
        private const val PROXY_AUTHENTICATION_REQUIRED = 407
        private const val SERVICE_UNAVAILABLE = 503

        private var nextAccountId = 0

        /** The engine started last: the one the app's phone uses. */
        @Volatile
        private var latest: ShadowSwitchRTCManager? = null

        fun serverLost() {
            latest?.run { engine.execute { endCall(ErrorType.SIP, SERVICE_UNAVAILABLE) } }
        }
    }
}
