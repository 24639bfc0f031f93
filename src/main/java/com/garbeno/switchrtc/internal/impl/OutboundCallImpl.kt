/*
 * Places an outgoing call through the native client and turns native callbacks for that call into
 * OutboundCallEvent values. call() registers the call id with Logger, logs the dialled number and
 * device details, then passes the config to nativeCall and converts its integer result into a
 * Result. If that result is a failure, or a non-fatal throwable escapes, call() marks the call
 * inactive, clears the held native client and untracks the id. Each on* handler logs one line for
 * the call id and then emits a matching event on eventFlow, which is inherited from CallImpl.
 */
package com.garbeno.switchrtc.internal.impl

import android.os.Build

import com.garbeno.switchrtc.ErrorType
import com.garbeno.switchrtc.Handover
import com.garbeno.switchrtc.Id
import com.garbeno.switchrtc.LogLevel
import com.garbeno.switchrtc.LogTag
import com.garbeno.switchrtc.Logger
import com.garbeno.switchrtc.NetworkConnectionStatus
import com.garbeno.switchrtc.OutboundCall
import com.garbeno.switchrtc.QualityOfService
import com.garbeno.switchrtc.RTCStats
import com.garbeno.switchrtc.Reason
import com.garbeno.switchrtc.RtpNetworkConnectionStatus
import com.garbeno.switchrtc.config.OutboundCallConfig
import com.garbeno.switchrtc.event.OutboundCallEvent
import com.garbeno.switchrtc.fromInt
import com.garbeno.switchrtc.internal.JniSwitchRTCClient
import com.garbeno.switchrtc.internal.toByte
import com.garbeno.switchrtc.media.VideoController

import java.util.UUID

import kotlinx.coroutines.CoroutineScope

/**
 * The call id is built from the given UUID with Id.NOW, and the constructor scope becomes the
 * parent scope of CallImpl.
 */
internal open class OutboundCallImpl(
    id: UUID,
    did: String,
    override val config: OutboundCallConfig,
    nativeClient: JniSwitchRTCClient,
    scope: CoroutineScope
) : CallImpl<OutboundCallConfig, OutboundCallEvent>(
    cid = Id(id, Id.NOW),
    config = config,
    nativeClient = nativeClient,
    parentScope = scope
),

    OutboundCall {

    /**
     * When the held native client has already been cleared, get() yields null and call returns a
     * NOT_INITIALIZED result without logging or tracking anything.
     */
    internal open fun call(
        start: Long,
        videoController: VideoController
    ) = nativeClient.get()?.let { nativeClient ->
        try {
            // Tracking starts before any log line for this cid, and every failure path below calls
            // untrack so the two stay paired.
            Logger.track(cid)
            Logger.log(
                cid, LogLevel.Info, LogTag.NONE, "call", FILENAME, "Calling $did"
            )
            // The value passed in as start is appended at the end of this configuration line.
            Logger.log(
                cid, LogLevel.Info, LogTag.CFG, "call", FILENAME,
                "SwitchRTC (android, 2.7.3, 1, c44eea8138b800e482c0465c73ae324c177dd712, 119.6045.2.14.0.31, $start)"
            )
            // The manufacturer's first character is title-cased, so "samsung" is logged as
            // "Samsung".
            Logger.log(
                cid, LogLevel.Info, LogTag.CFG, "call", FILENAME, "  Device (" +
                        "${
                            Build.MANUFACTURER.replaceFirstChar { it.titlecase() }
                        } ${Build.MODEL}, " +
                        "SDK: ${Build.VERSION.SDK_INT}, " +
                        "Release: ${Build.VERSION.RELEASE}, " +
                        "Brand: ${Build.BRAND}, " +
                        "Design: ${Build.DEVICE}, " +
                        "Hardware: ${Build.HARDWARE}, " +
                        "Id: ${Build.ID}, " +
                        "Product: ${Build.PRODUCT}" +
                        ")"
            )
            // callAndLogErrors runs nativeCall under the name "nativeCall" at Error level, and
            // fromInt turns its integer into a Result tied to this call with the message "failed
            // to call".
            Result.fromInt(
                Logger.callAndLogErrors(cid, "nativeCall", LogLevel.Error, "call", FILENAME) {
                    // Every optional config value that is null goes to the native side as -99.
                    // Header names and values come from the same headers map as two arrays. When
                    // headers is null, both arrays are null and the size is -99.
                    nativeClient.nativeCall(
                        cid = id.toString(),
                        cidTimeKnown = cid.timeKnown,
                        cidNanoTicks = cid.nanoTicks,
                        did = did,
                        username = config.username,
                        password = config.password,
                        numRequestedRemoteVideoStreams = config.numRequestedRemoteVideoStreams
                            ?.toInt()
                            ?: -99,
                        serverMediaReconnectTimeoutS = config.serverMediaReconnectTimeoutS
                            ?.toInt()
                            ?: -99,
                        audioPlayoutDisabled = config
                            .audioPlayoutDisabled
                            ?.toByte()
                            ?: -99,
                        audioRecordingDisabled = config
                            .audioRecordingDisabled
                            ?.toByte()
                            ?: -99,
                        localAudioMuted = config
                            .localAudioMuted
                            ?.toByte()
                            ?: -99,
                        localVideoMuted = config
                            .localVideoMuted
                            ?.toByte()
                            ?: -99,
                        audioJitterBufferMaxPackets = config
                            .audioJitterBufferMaxPackets
                            ?.toInt()
                            ?: -99,
                        customHeadersSize = config
                            .headers
                            ?.size
                            ?: -99,
                        customHeaderNames = config
                            .headers
                            ?.keys
                            ?.toTypedArray(),
                        customHeaderValues = config
                            .headers
                            ?.values
                            ?.toTypedArray(),
                        surfaceViewRenderer = videoController
                    )
                },
                this,
                "failed to call"
            ).also {
                // A failed result leaves the call unusable: it is inactive, holds no native client
                // and is no longer tracked.
                if (it.isFailure) {
                    _isActive.set(false)
                    this.nativeClient.clear()
                    Logger.untrack(cid)
                }
            }
        } catch (e: VirtualMachineError) {
            // Fatal errors are rethrown without cleanup
            throw e
        } catch (e: ThreadDeath) {
            // ThreadDeath, like VirtualMachineError above, is rethrown before the Throwable branch
            // so it skips cleanup.
            throw e
        } catch (e: Throwable) {
            // This applies the same cleanup as a failed result, then rethrows, so the caller sees
            // the exception rather than a Result.
            _isActive.set(false)
            this.nativeClient.clear()
            Logger.untrack(cid)
            throw e
        }
    } ?: Reason.NOT_INITIALIZED.toResult("switchrtc was destroyed")

    /**
     * The text in str only reaches the log. The emitted event carries the error type and the cause
     * code.
     */
    internal override suspend fun onDisconnected0(type: ErrorType, cause: Int, str: String) {
        Logger.log(
            cid,
            LogLevel.Info,
            LogTag.NONE,
            "onDisconnected",
            FILENAME,
            "Disconnected notification; $str"
        )
        eventFlow.emit(
            OutboundCallEvent.Disconnected(
                call = this,
                type = type,
                code = cause
            )
        )
    }

    /**
     * The Disconnecting event carries the reason, which is logged as well.
     */
    internal override suspend fun onDisconnecting(reason: Reason) {
        Logger.log(
            cid,
            LogLevel.Info,
            LogTag.NONE,
            "onDisconnecting",
            FILENAME,
            "Disconnecting notification; $reason"
        )
        eventFlow.emit(
            OutboundCallEvent.Disconnecting(
                call = this,
                reason = reason
            )
        )
    }

    /**
     * The DTMF string is logged in full and passed unchanged into the event.
     */
    internal override suspend fun onDtmf(dtmf: String) {
        Logger.log(
            cid,
            LogLevel.Info,
            LogTag.NONE,
            "onDtmf",
            FILENAME,
            "DTMF notification; $dtmf"
        )
        eventFlow.emit(
            OutboundCallEvent.Dtmf(
                call = this,
                dtmf = dtmf
            )
        )
    }

    /**
     * Both the handover state and the reason are logged and forwarded to the event.
     */
    internal override suspend fun onHandover(state: Handover.State, reason: Handover.Reason) {
        Logger.log(
            cid,
            LogLevel.Info,
            LogTag.NONE,
            "onHandover",
            FILENAME,
            "Handover notification; state: $state, reason: $reason"
        )
        eventFlow.emit(
            OutboundCallEvent.Handover(
                call = this,
                state = state,
                reason = reason
            )
        )
    }

    /**
     * The SIP status, RTP status, codec list and info text all appear in the log line and in the
     * event.
     */
    internal override suspend fun onInfo(
        sip: NetworkConnectionStatus,
        rtp: RtpNetworkConnectionStatus,
        codecs: List<String>,
        info: String
    ) {
        Logger.log(
            cid,
            LogLevel.Info,
            LogTag.NONE,
            "onInfo",
            FILENAME,
            "Info notification; sip: $sip, rtp: $rtp, codecs: $codecs, info: $info"
        )
        eventFlow.emit(
            OutboundCallEvent.Info(
                call = this,
                sip = sip,
                rtp = rtp,
                codecs = codecs,
                info = info
            )
        )
    }

    /**
     * This event carries only the call itself.
     */
    internal override suspend fun onMediaNegotiated() {
        Logger.log(
            cid,
            LogLevel.Info,
            LogTag.NONE,
            "onMediaNegotiated",
            FILENAME,
            "Media negotiated notification"
        )
        eventFlow.emit(OutboundCallEvent.MediaNegotiated(call = this))
    }

    /**
     * This handler is open but not an override, so it belongs to outbound calls alone.
     */
    open suspend fun onOutgoing() {
        Logger.log(
            cid,
            LogLevel.Info,
            LogTag.NONE,
            "onOutgoing",
            FILENAME,
            "Outgoing notification"
        )
        eventFlow.emit(OutboundCallEvent.Outgoing(call = this))
    }

    /**
     * This handler logs under the WEBRTC_STATS tag instead of NONE, as onStats does.
     */
    internal override suspend fun onQos(qos: QualityOfService) {
        Logger.log(
            cid,
            LogLevel.Info,
            LogTag.WEBRTC_STATS,
            "onQos",
            FILENAME,
            "QOS notification; $qos"
        )
        eventFlow.emit(OutboundCallEvent.Qos(call = this, qos = qos))
    }

    /**
     * Like onOutgoing, this is an outbound-only open handler. The headers go into the event but
     * not into the log line.
     */
    open suspend fun onRinging(headers: Map<String, String>) {
        Logger.log(
            cid,
            LogLevel.Info,
            LogTag.NONE,
            "onRinging",
            FILENAME,
            "Ringing notification"
        )
        eventFlow.emit(OutboundCallEvent.Ringing(call = this, headers = headers))
    }

    internal override suspend fun onStarted() {
        Logger.log(
            cid,
            LogLevel.Info,
            LogTag.NONE,
            "onStarted",
            FILENAME,
            "Started notification"
        )
        eventFlow.emit(OutboundCallEvent.Started(call = this))
    }

    /**
     * Only a fixed message is logged. The stats list reaches subscribers through the event alone.
     */
    internal override suspend fun onStats(stats: List<RTCStats>) {
        Logger.log(
            cid,
            LogLevel.Info,
            LogTag.WEBRTC_STATS,
            "onStats",
            FILENAME,
            "Statistics notification"
        )
        eventFlow.emit(OutboundCallEvent.Stats(call = this, stats = stats))
    }

    /**
     * All spaces are stripped from the number, so "12 34" becomes "1234". Because call() reads
     * this property, both the "Calling" log line and nativeCall use the stripped form.
     */
    override val did: String = did.replace(" ", "")

    companion object {
        // This name is passed to every Logger call in the file as the source file label.
        private const val FILENAME = "OutboundCallImpl.kt"
    }
}
