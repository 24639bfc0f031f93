/*
 * Starts an outbound call through the native client's oldNativeCall and forwards native call
 * events to observers held by weak reference. call logs the call and device details, then hands
 * the config to native code. On any failure other than VirtualMachineError or ThreadDeath, it
 * deactivates the call, drops every reference, stops tracking the cid and rethrows. onSuccess
 * fires on the outgoing notification; onFailure fires on disconnect if that notification never
 * came, otherwise the call observer hears of the disconnect. After disconnect all observers and
 * callbacks are cleared, so later events reach nobody.
 */
package com.garbeno.switchrtc.internal.impl

import android.os.Build

import com.garbeno.switchrtc.CallObserver
import com.garbeno.switchrtc.ErrorType
import com.garbeno.switchrtc.Handover
import com.garbeno.switchrtc.LogLevel
import com.garbeno.switchrtc.LogTag
import com.garbeno.switchrtc.Logger
import com.garbeno.switchrtc.NetworkConnectionStatus
import com.garbeno.switchrtc.QualityOfService
import com.garbeno.switchrtc.QualityOfServiceObserver
import com.garbeno.switchrtc.RTCStats
import com.garbeno.switchrtc.Reason
import com.garbeno.switchrtc.RtpNetworkConnectionStatus
import com.garbeno.switchrtc.SwitchRTCErrorCode
import com.garbeno.switchrtc.WebRTCObserver
import com.garbeno.switchrtc.config.OutboundCallConfig
import com.garbeno.switchrtc.internal.JniSwitchRTCClient
import com.garbeno.switchrtc.internal.toByte
import com.garbeno.switchrtc.media.VideoController

import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope

/**
 * Outbound call placed through the legacy native call entry point; reports to the given observers
 * and to one-shot success/failure callbacks.
 */
internal class LegacyOutboundCallImpl(
    id: UUID,
    did: String,
    config: OutboundCallConfig,
    callObserver: CallObserver,
    statsObserver: WebRTCObserver,
    qosObserver: QualityOfServiceObserver,
    onSuccess: () -> Unit,
    onFailure: (SwitchRTCErrorCode) -> Unit,
    nativeClient: JniSwitchRTCClient,
    scope: CoroutineScope
) : OutboundCallImpl(id, did, config, nativeClient, scope) {

    /**
     * Weak references keep the call from holding observers alive; every handler reads them with
     * get()?, so a collected or cleared observer turns its event into a no-op.
     */
    private val callObserver = WeakReference(callObserver)
    private val statsObserver = WeakReference(statsObserver)
    private val qosObserver = WeakReference(qosObserver)
    /**
     * Each callback is swapped out with getAndSet(null) before it is invoked, so it runs at most
     * once. Because each handler nulls the other callback first, at most one of onSuccess and
     * onFailure ever runs, even across threads.
     */
    private val onSuccess = AtomicReference<(() -> Unit)?>(onSuccess)
    private val onFailure = AtomicReference<((SwitchRTCErrorCode) -> Unit)?>(onFailure)

    @Throws(IllegalStateException::class)
    override fun call(start: Long, videoController: VideoController): Result<OutboundCallImpl> {
        // Throws IllegalStateException before the try block, so this path skips the cleanup and
        // untrack below.
        val client = nativeClient.get() ?: error("switchrtc was destroyed")

        try {
            // Tracking starts before any logging; the failure branch undoes it with untrack.
            Logger.track(cid)

            Logger.log(cid, LogLevel.Info, LogTag.NONE, "call", "${LegacyOutboundCallImpl::class.simpleName}.kt", "Calling $did")

            Logger.log(
                cid, LogLevel.Info, LogTag.CFG, "call", "${LegacyOutboundCallImpl::class.simpleName}.kt",
                "SwitchRTC (android, 2.7.3, 1, c44eea8138b800e482c0465c73ae324c177dd712, 119.6045.2.14.0.31, $start)"
            )

            // The manufacturer's first letter is title-cased, so "samsung" is logged as "Samsung".
            Logger.log(
                cid, LogLevel.Info, LogTag.CFG, "call", "${LegacyOutboundCallImpl::class.simpleName}.kt",
                "  Device (${Build.MANUFACTURER.replaceFirstChar { it.titlecase() }} ${Build.MODEL}, SDK: ${Build.VERSION.SDK_INT}" +
                    ", Release: ${Build.VERSION.RELEASE}, Brand: ${Build.BRAND}, Design: ${Build.DEVICE}" +
                    ", Hardware: ${Build.HARDWARE}, Id: ${Build.ID}, Product: ${Build.PRODUCT})"
            )

            // Headers go over as a count plus parallel arrays built from the map's keys and values
            // views. With two headers, headers is 2 and both arrays have length 2; with no map,
            // the count is -99 and both arrays are null.
            Logger.executeAndLogErrors(cid, "oldNativeCall", LogLevel.Error, "call", FILENAME) {
                // -99 marks a value that is not set
                client.oldNativeCall(
                    callId = id.toString(),
                    cnTimeKnown = cid.timeKnown,
                    cnNanoTime = cid.nanoTicks,
                    did = did,
                    username = config.username,
                    password = config.password,
                    maxRemoteVideoStreams = config.numRequestedRemoteVideoStreams?.toInt() ?: -99,
                    serverMediaReconnectTimeoutS = config.serverMediaReconnectTimeoutS?.toInt() ?: -99,
                    audioPlayoutDisabled = config.audioPlayoutDisabled?.toByte() ?: -99,
                    audioRecordingDisabled = config.audioRecordingDisabled?.toByte() ?: -99,
                    localAudioMuted = config.localAudioMuted?.toByte() ?: -99,
                    localVideoMuted = config.localVideoMuted?.toByte() ?: -99,
                    jitterBufferMaxPackets = config.audioJitterBufferMaxPackets?.toInt() ?: -99,
                    headers = config.headers?.size ?: -99,
                    headerKeys = config.headers?.keys?.toTypedArray<String>(),
                    headerValues = config.headers?.values?.toTypedArray<String>(),
                    videoController = videoController
                )
            }

            // The same instance is returned, so the caller keeps a handle to this call.
            return Result.success(this)
        } catch (error: VirtualMachineError) {
            // JVM-fatal errors are rethrown untouched, without cleanup, before the generic
            // Throwable branch can catch them.
            throw error
        } catch (error: ThreadDeath) {
            throw error
        } catch (error: Throwable) {
            // Starting the call failed: deactivate and drop all references
            _isActive.set(false)

            // Dropping the native client reference makes any later nativeClient.get() on this call
            // return null.
            nativeClient.clear()
            callObserver.clear()
            statsObserver.clear()
            qosObserver.clear()
            onSuccess.set(null)
            onFailure.set(null)

            Logger.untrack(cid)

            // The caller gets the original exception, not a failed Result, despite the Result
            // return type.
            throw error
        }
    }

    override suspend fun onOutgoing() {
        Logger.log(cid, LogLevel.Info, LogTag.NONE, "onOutgoing", FILENAME, "Outgoing notification")

        // Call was successfully sent
        onFailure.set(null)
        // onFailure is cleared first, so a later disconnect goes to the call observer rather than
        // the failure callback.
        onSuccess.getAndSet(null)?.invoke()
    }

    /**
     * Unlike onOutgoing, this only notifies the call observer and leaves both one-shot callbacks
     * untouched.
     */
    fun oldOnOutgoing() {
        Logger.log(cid, LogLevel.Info, LogTag.NONE, "oldOnOutgoing", FILENAME, "Legacy outgoing call notification")

        callObserver.get()?.onOutgoingCall(id)
    }

    override suspend fun onRinging(headers: Map<String, String>) {
        Logger.log(cid, LogLevel.Info, LogTag.NONE, "onRinging", FILENAME, "Ringing notification")

        // A mutable copy of the headers is passed, so the observer does not receive the caller's
        // map.
        callObserver.get()?.onRemoteRinging(id, headers.toMutableMap())
    }

    override suspend fun onStarted() {
        Logger.log(cid, LogLevel.Info, LogTag.NONE, "onStarted", FILENAME, "Started notification")

        callObserver.get()?.onCallStarted(id)
    }

    override suspend fun onMediaNegotiated() {
        Logger.log(cid, LogLevel.Info, LogTag.NONE, "onMediaNegotiated", FILENAME, "Media negotiated notification")

        callObserver.get()?.onMediaNegotiated(id)
    }

    override suspend fun onDtmf(dtmf: String) {
        Logger.log(cid, LogLevel.Info, LogTag.NONE, "onDtmf", FILENAME, "DTMF notification; $dtmf")

        callObserver.get()?.onDtmf(id, dtmf)
    }

    override suspend fun onDisconnecting(reason: Reason) {
        Logger.log(cid, LogLevel.Info, LogTag.NONE, "onDisconnecting", FILENAME, "Disconnecting notification; $reason")

        callObserver.get()?.onCallDisconnecting(id, reason)
    }

    /**
     * If onOutgoing never ran, onFailure is still set and gets SwitchRTCErrorCode.fromInt(cause),
     * and the call observer is not told. Once onOutgoing has run, f is null and the observer gets
     * onCallDisconnected with type and cause.
     */
    override suspend fun onDisconnected0(type: ErrorType, cause: Int, sipReason: String) {
        Logger.log(cid, LogLevel.Info, LogTag.NONE, "onDisconnected", FILENAME, "Disconnected notification; $sipReason")

        try {
            // Cleanup once the call is terminated
            onSuccess.set(null)

            val f = onFailure.getAndSet(null)

            if (f != null) {
                f.invoke(SwitchRTCErrorCode.fromInt(cause))
            } else {
                callObserver.get()?.onCallDisconnected(id, type, cause)
            }
        } finally {
            // Remove any reference to callbacks after termination
            callObserver.clear()
            // The finally block clears references even if the failure callback or observer throws.
            // Any stats, QoS or call event that arrives afterwards is dropped.
            statsObserver.clear()
            qosObserver.clear()
            onSuccess.set(null)
            onFailure.set(null)
        }
    }

    override suspend fun onHandover(state: Handover.State, reason: Handover.Reason) {
        Logger.log(cid, LogLevel.Info, LogTag.NONE, "onHandover", FILENAME, "Handover notification; state: $state, reason: $reason")

        callObserver.get()?.onCallHandoverStateChange(id, state, reason)
    }

    override suspend fun onInfo(
        sip: NetworkConnectionStatus,
        rtp: RtpNetworkConnectionStatus,
        codecs: List<String>,
        info: String
    ) {
        Logger.log(cid, LogLevel.Info, LogTag.NONE, "onInfo", FILENAME, "Info notification; sip: $sip, rtp: $rtp, codecs: $codecs, info: $info")

        callObserver.get()?.onCallInfo(id, sip, rtp, codecs, info)
    }

    /**
     * Stats and QoS reports go to their own observers rather than the call observer, so they keep
     * flowing only until disconnect clears them.
     */
    override suspend fun onStats(stats: List<RTCStats>) {
        Logger.log(cid, LogLevel.Info, LogTag.WEBRTC_STATS, "onStats", FILENAME, "Statistics notification")

        statsObserver.get()?.onGetStats(id, stats)
    }

    override suspend fun onQos(qos: QualityOfService) {
        Logger.log(cid, LogLevel.Info, LogTag.WEBRTC_STATS, "onQos", FILENAME, "QOS notification; $qos")

        qosObserver.get()?.onQualityOfServiceUpdate(id, qos)
    }

    companion object {
        /**
         * This name is the log source for every handler here and for the native-call error
         * wrapper. The first logs in call build the same name from the class's simpleName.
         */
        private const val FILENAME = "LegacyOutboundCallImpl.kt"
    }
}
