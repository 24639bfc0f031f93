/*
 * InboundCallImpl drives one incoming call by forwarding the answer, ringing and setup commands to
 * the native client and turning native callbacks into InboundCallEvent values. Each command
 * follows the same order: it logs, refuses with INVALID_STATE when the call is inactive, then
 * reads the native client from nativeClient. If that client is present, it runs the native call
 * inside Logger.callAndLogErrors, converts the returned int with Result.fromInt and logs any
 * failure a second time with its reason. The suspend on* callbacks each log the notification and
 * emit a matching event on the shared eventFlow, so observers see call progress only through that
 * flow.
 */
package com.garbeno.switchrtc.internal.impl

import com.garbeno.switchrtc.CorrelationId
import com.garbeno.switchrtc.ErrorType
import com.garbeno.switchrtc.Handover
import com.garbeno.switchrtc.InboundCall
import com.garbeno.switchrtc.LogLevel
import com.garbeno.switchrtc.LogTag
import com.garbeno.switchrtc.Logger
import com.garbeno.switchrtc.NetworkConnectionStatus
import com.garbeno.switchrtc.QualityOfService
import com.garbeno.switchrtc.RTCStats
import com.garbeno.switchrtc.Reason
import com.garbeno.switchrtc.Registration
import com.garbeno.switchrtc.RtpNetworkConnectionStatus
import com.garbeno.switchrtc.config.InboundCallConfig
import com.garbeno.switchrtc.event.InboundCallEvent
import com.garbeno.switchrtc.fromInt
import com.garbeno.switchrtc.internal.JniSwitchRTCClient
import com.garbeno.switchrtc.internal.toByte
import com.garbeno.switchrtc.media.VideoController
import com.garbeno.switchrtc.reasonOrNull
import kotlinx.coroutines.CoroutineScope

internal class InboundCallImpl(
    cid: CorrelationId,
    override val remoteId: String,
    override val headers: Map<String, String>,
    val _registration: RegistrationImpl,
    nativeClient: JniSwitchRTCClient,
    scope: CoroutineScope
) : CallImpl<InboundCallConfig, InboundCallEvent>(
    cid,
    InboundCallConfig(),
    nativeClient,
    scope
), InboundCall {
    /**
     * Starts as the _registration constructor argument, so the interface-typed registration and
     * the concrete _registration refer to the same object until registration is reassigned.
     */
    override var registration: Registration = _registration

    override fun answer(): Result<Unit> {
        Logger.log(cid, LogLevel.Info, LogTag.NONE, "answer", FILENAME, "Answering call")

        // Checked before touching the native client, so an inactive call never reaches native code
        // and the caller gets INVALID_STATE instead.
        if (!isActive()) {
            return Reason.INVALID_STATE.toResult("call is inactive")
        }

        // When get() yields null the whole let block is skipped and the elvis branch returns
        // NOT_INITIALIZED, so no native method is called.
        return nativeClient.get()?.let { client ->
            val result = Logger.callAndLogErrors(cid, "nativeAnswer", LogLevel.Error, "answer", FILENAME) {
                // The native side receives the correlation id as a string together with its
                // timeKnown and nanoTicks values, the same three arguments every command here
                // passes first.
                client.nativeAnswer(cid.toString(), cid.timeKnown, cid.nanoTicks)
            }.let { Result.fromInt(it, "failed to answer call") }
            if (result.isFailure) {
                Logger.log(
                    cid,
                    LogLevel.Error,
                    LogTag.NONE,
                    "answer",
                    FILENAME,
                    "Failed to answer all; ${result.reasonOrNull()}"
                )
            }
            // The failed Result is returned unchanged after logging, so callers still see the
            // native reason.
            result
        } ?: Reason.NOT_INITIALIZED.toResult("switchrtc was destroyed")
    }

    /**
     * Follows the same inactive check, client lookup and status conversion as answer, calling
     * nativeRinging instead.
     */
    override fun ringing(): Result<Unit> {
        Logger.log(cid, LogLevel.Info, LogTag.NONE, "ringing", FILENAME, "Ringing call")

        if (!isActive()) {
            return Reason.INVALID_STATE.toResult("call is inactive")
        }

        return nativeClient.get()?.let { client ->
            val result = Logger.callAndLogErrors(cid, "nativeRinging", LogLevel.Error, "ringing", FILENAME) {
                client.nativeRinging(cid.toString(), cid.timeKnown, cid.nanoTicks)
            }.let { Result.fromInt(it, "failed to notify of ringing") }
            if (result.isFailure) {
                Logger.log(
                    cid,
                    LogLevel.Error,
                    LogTag.NONE,
                    "ringing",
                    FILENAME,
                    "Failed to notify of ringing; ${result.reasonOrNull()}"
                )
            }
            result
        } ?: Reason.NOT_INITIALIZED.toResult("switchrtc was destroyed")
    }

    /**
     * Each optional config field is sent as its own argument, with Int fields passed through
     * toInt, Boolean fields passed through toByte, and nulls replaced by the -99 marker.
     */
    override fun setup(config: InboundCallConfig, videoController: VideoController): Result<Unit> {
        Logger.log(cid, LogLevel.Info, LogTag.NONE, "setup", FILENAME, "Setting up call; config: $config")

        if (!isActive()) {
            return Reason.INVALID_STATE.toResult("call is inactive")
        }

        // Headers go to native code as a count plus two parallel arrays built from the keys and
        // values views of the same map, which iterate in matching order; for example headers
        // {"X-A": "1"} send length 1, names ["X-A"] and values ["1"], while null headers send
        // length -99 and two null arrays.
        return nativeClient.get()?.let { client ->
            val result = Logger.callAndLogErrors(cid, "nativeSetup", LogLevel.Error, "setup", FILENAME) {
                // -99 is passed to the native side for any setting left unset in the config
                client.nativeSetup(
                    cid.toString(),
                    cid.timeKnown,
                    cid.nanoTicks,
                    numRequestedRemoteVideoStreams = config.numRequestedRemoteVideoStreams?.toInt()
                        ?: -99,
                    serverMediaReconnectTimeoutS = config.serverMediaReconnectTimeoutS?.toInt()
                        ?: -99,
                    audioPlayoutDisabled = config.audioPlayoutDisabled?.toByte() ?: -99,
                    audioRecordingDisabled = config.audioRecordingDisabled?.toByte() ?: -99,
                    localAudioMuted = config.localAudioMuted?.toByte() ?: -99,
                    localVideoMuted = config.localVideoMuted?.toByte() ?: -99,
                    audioJitterBufferMaxPackets = config.audioJitterBufferMaxPackets?.toInt()
                        ?: -99,
                    headersLength = config.headers?.size ?: -99,
                    headerNames = config.headers?.keys?.toTypedArray(),
                    headerValues = config.headers?.values?.toTypedArray(),
                    videoController
                )
            }.let { Result.fromInt(it, "failed to setup call") }
            if (result.isFailure) {
                Logger.log(
                    cid,
                    LogLevel.Error,
                    LogTag.NONE,
                    "setup",
                    FILENAME,
                    "Failed to setup call; ${result.reasonOrNull()}"
                )
            }
            // The videoController given to setup is handed straight to nativeSetup as its last
            // argument.
            result
        } ?: Reason.NOT_INITIALIZED.toResult("switchrtc was destroyed")
    }

    /**
     * The reason string is only written to the log; the emitted Disconnected event carries only
     * the error type and the numeric cause.
     */
    override suspend fun onDisconnected0(type: ErrorType?, cause: Int, reason: String?) {
        Logger.log(cid, LogLevel.Info, LogTag.NONE, "onDisconnected", FILENAME, "Disconnected notification; $reason")
        eventFlow.emit(InboundCallEvent.Disconnected(this, type, cause))
    }

    /**
     * Unlike onDisconnected0, this event carries the Reason itself, which may be null.
     */
    override suspend fun onDisconnecting(reason: Reason?) {
        Logger.log(cid, LogLevel.Info, LogTag.NONE, "onDisconnecting", FILENAME, "Disconnecting notification; $reason")
        eventFlow.emit(InboundCallEvent.Disconnecting(this, reason))
    }

    override suspend fun onDtmf(dtmf: String?) {
        Logger.log(cid, LogLevel.Info, LogTag.NONE, "onDtmf", FILENAME, "DTMF notification; $dtmf")
        eventFlow.emit(InboundCallEvent.Dtmf(this, dtmf))
    }

    /**
     * Both the handover state and reason are nullable and are passed into the event as received.
     */
    override suspend fun onHandover(state: Handover.State?, reason: Handover.Reason?) {
        Logger.log(
            cid,
            LogLevel.Info,
            LogTag.NONE,
            "onHandover",
            FILENAME,
            "Handover notification; state: $state, reason: $reason"
        )
        eventFlow.emit(InboundCallEvent.Handover(this, state, reason))
    }

    override suspend fun onInfo(
        sip: NetworkConnectionStatus?,
        rtp: RtpNetworkConnectionStatus?,
        codecs: List<String>?,
        info: String?
    ) {
        Logger.log(
            cid,
            LogLevel.Info,
            LogTag.NONE,
            "onInfo",
            FILENAME,
            "Info notification; sip: $sip, rtp: $rtp, codecs: $codecs, info: $info"
        )
        // All four info fields may be null and reach observers unchanged.
        eventFlow.emit(InboundCallEvent.Info(this, sip, rtp, codecs, info))
    }

    override suspend fun onMediaNegotiated() {
        Logger.log(cid, LogLevel.Info, LogTag.NONE, "onMediaNegotiated", FILENAME, "Media negotiated notification")
        eventFlow.emit(InboundCallEvent.MediaNegotiated(this))
    }

    override suspend fun onQos(qos: QualityOfService?) {
        // Logged under the WEBRTC_STATS tag rather than NONE, so quality and statistics
        // notifications can be filtered apart from call-control logs.
        Logger.log(cid, LogLevel.Info, LogTag.WEBRTC_STATS, "onQos", FILENAME, "QOS notification; $qos")
        eventFlow.emit(InboundCallEvent.Qos(this, qos))
    }

    override suspend fun onStarted() {
        Logger.log(cid, LogLevel.Info, LogTag.NONE, "onStarted", FILENAME, "Started notification")
        eventFlow.emit(InboundCallEvent.Started(this))
    }

    override suspend fun onStats(stats: List<RTCStats>?) {
        // Only a fixed message is logged here, not the stats list, which reaches observers solely
        // through the Stats event.
        Logger.log(cid, LogLevel.Info, LogTag.WEBRTC_STATS, "onStats", FILENAME, "Statistics notification")
        eventFlow.emit(InboundCallEvent.Stats(this, stats))
    }

    companion object {
        /**
         * Passed as the source label to every Logger call in this class.
         */
        private const val FILENAME = "InboundCallImpl.kt"
    }
}
