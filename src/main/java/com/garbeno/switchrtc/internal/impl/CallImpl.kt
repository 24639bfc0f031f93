/*
 * Base class for call handles: each public operation forwards a request to a native client,
 * identifying the call by a string form of its correlation id or UUID. Every operation runs in the
 * same order: log the request, check the active flag, resolve the weak native reference, run the
 * native call inside a Logger wrapper, then return a Result. Events from the native side come in
 * through onDisconnected and the abstract suspend hooks that subclasses implement, and subclasses
 * publish to eventFlow. onDisconnected is the only shown code that clears the active flag and the
 * native reference; after that, every operation returns INVALID_STATE.
 */
package com.garbeno.switchrtc.internal.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import com.garbeno.switchrtc.Call
import com.garbeno.switchrtc.CorrelationId
import com.garbeno.switchrtc.ErrorType
import com.garbeno.switchrtc.Handover
import com.garbeno.switchrtc.LogLevel
import com.garbeno.switchrtc.LogTag
import com.garbeno.switchrtc.Logger
import com.garbeno.switchrtc.MediaStreamSource
import com.garbeno.switchrtc.MediaStreamType
import com.garbeno.switchrtc.NetworkConnectionStatus
import com.garbeno.switchrtc.QualityOfService
import com.garbeno.switchrtc.RTCStats
import com.garbeno.switchrtc.Reason
import com.garbeno.switchrtc.RtpNetworkConnectionStatus
import com.garbeno.switchrtc.config.CallConfig
import com.garbeno.switchrtc.event.CallEvent
import com.garbeno.switchrtc.fromInt
import com.garbeno.switchrtc.internal.JniSwitchRTCClient
import com.garbeno.switchrtc.internal.flow.ChannelSharedFlow
import com.garbeno.switchrtc.media.video.VideoStream
import com.garbeno.switchrtc.reasonOrNull
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * C is the concrete config type stored and updated by setHeaders, and E is the event type carried
 * on eventFlow.
 */
internal abstract class CallImpl<C : CallConfig, E : CallEvent>(
    final override val cid: CorrelationId,
    override val config: C,
    nativeClient: JniSwitchRTCClient,
    scope: CoroutineScope
) : Call<C, E> {
    /**
     * Starts as the correlation id's UUID. hangup identifies the call by this value, while every
     * other native call here passes cid.toString().
     */
    override var id: UUID = cid.id

    /**
     * Starts true and is only set false in onDisconnected's finally block. It is atomic so that
     * API threads see the flag written by the disconnect coroutine.
     */
    val _isActive: AtomicBoolean = AtomicBoolean(true)

    /**
     * With BufferOverflow.SUSPEND, an emitter waits for buffer space rather than dropping an event
     * when the buffer is full.
     */
    override val eventFlow: ChannelSharedFlow<E> =
        ChannelSharedFlow(scope, 0, 3, BufferOverflow.SUSPEND)

    /**
     * Held weakly so a call does not keep the native client alive. get() returns null once the
     * client is collected or cleared by onDisconnected, and the operations turn that null into
     * NOT_INITIALIZED.
     */
    val nativeClient: WeakReference<JniSwitchRTCClient> = WeakReference(nativeClient)

    @Throws(IllegalStateException::class)
    override fun setAudioPlayout(enabled: Boolean): Result<Unit> {
        val debugMsg = "${if (enabled) "Enabling" else "Disabling"} audio playout"
        Logger.log(cid, LogLevel.Info, LogTag.AUDIO, "setAudioPlayout", "${this::class.simpleName}.kt", debugMsg)
        // The active check runs before the reference lookup, so a finished call reports
        // INVALID_STATE even though its reference was also cleared.
        if (!isActive) return Reason.INVALID_STATE.toResult()
        val client = nativeClient.get() ?: return Reason.NOT_INITIALIZED.toResult("switchrtc was destroyed")

        // The native call returns nothing here, so once the wrapper returns, this method reports
        // success.
        Logger.executeAndLogErrors(cid, "nativeSetAudioPlayout", LogLevel.Error, "setAudioPlayout", FILENAME) {
            client.nativeSetAudioPlayout(cid.toString(), enabled)
        }
        return Result.success(Unit)
    }

    @Throws(IllegalStateException::class)
    override fun setAudioRecording(enabled: Boolean): Result<Unit> {
        val debugMsg = "${if (enabled) "Enabling" else "Disabling"} audio recording"
        Logger.log(cid, LogLevel.Info, LogTag.AUDIO, "setAudioRecording", "${this::class.simpleName}.kt", debugMsg)
        if (!isActive) return Reason.INVALID_STATE.toResult()
        val client = nativeClient.get() ?: return Reason.NOT_INITIALIZED.toResult("switchrtc was destroyed")

        Logger.executeAndLogErrors(cid, "nativeSetAudioRecording", LogLevel.Error, "setAudioRecording", FILENAME) {
            client.nativeSetAudioRecording(cid.toString(), enabled)
        }
        return Result.success(Unit)
    }

    @Throws(IllegalStateException::class)
    override fun sendDtmf(dtmf: String): Result<Boolean> {
        Logger.log(cid, LogLevel.Info, LogTag.NONE, "sendDtmf", "${this::class.simpleName}.kt", "Sending DTMF: $dtmf")
        if (!isActive) return Reason.INVALID_STATE.toResult()
        val client = nativeClient.get() ?: return Reason.NOT_INITIALIZED.toResult("switchrtc was destroyed")

        // The Boolean from the native side is wrapped as a success, so a false value is still a
        // successful Result, not a failure.
        val sent = Logger.callAndLogErrors(cid, "nativeSendDtmf", LogLevel.Error, "sendDtmf", FILENAME) {
            client.nativeSendDtmf(cid.toString(), dtmf)
        }
        return Result.success(sent)
    }

    @Throws(IllegalStateException::class)
    override fun setMute(mute: Boolean, source: MediaStreamSource, type: MediaStreamType): Result<Unit> {
        Logger.log(cid, LogLevel.Info, LogTag.NONE, "setMute", "${this::class.simpleName}.kt",
            "${if (mute) "Muting" else "Unmuting"} ${source.name.lowercase()} ${type.name.lowercase()}")
        if (!isActive) return Reason.INVALID_STATE.toResult()
        val client = nativeClient.get() ?: return Reason.NOT_INITIALIZED.toResult("switchrtc was destroyed")

        Logger.executeAndLogErrors(cid, "nativeMute", LogLevel.Error, "setMute", FILENAME) {
            // Source and type travel to native code as their integer value codes, not as enum
            // names.
            client.nativeSetMute(cid.toString(), mute, source.value, type.value)
        }
        return Result.success(Unit)
    }

    @Throws(IllegalStateException::class)
    override fun hangup(): Result<Unit> {
        Logger.log(cid, LogLevel.Info, LogTag.NONE, "hangup", "${this::class.simpleName}.kt", "Hanging up call")
        if (!isActive) return Reason.INVALID_STATE.toResult()
        val client = nativeClient.get() ?: return Reason.NOT_INITIALIZED.toResult("switchrtc was destroyed")

        Logger.executeAndLogErrors(cid, "nativeHangup", LogLevel.Error, "hangup", FILENAME) {
            // Uses id rather than cid.toString(), unlike the sibling methods.
            client.nativeHangup(id.toString())
        }
        return Result.success(Unit)
    }

    @Throws(IllegalStateException::class)
    override fun setHeaders(headers: Map<String, String>): Result<Unit> {
        Logger.log(cid, LogLevel.Info, LogTag.CFG, "setHeaders", "${this::class.simpleName}.kt", "Setting call headers")
        if (!isActive) return Reason.INVALID_STATE.toResult()
        val client = nativeClient.get() ?: return Reason.NOT_INITIALIZED.toResult("switchrtc was destroyed")

        val code = Logger.callAndLogErrors(
            cid, "nativeSetHeaders", LogLevel.Error, "setHeaders", "${this::class.simpleName}.kt"
        ) {
            // Keys and values come from the same map, so for standard Map implementations index i
            // in both arrays is one pair. For example, {"X-A":"1","X-B":"2"} is sent as size 2,
            // ["X-A","X-B"] and ["1","2"].
            client.nativeSetHeaders(
                cid.toString(),
                cid.timeKnown,
                cid.nanoTicks,
                headers.size,
                headers.keys.toTypedArray(),
                headers.values.toTypedArray()
            )
        }
        // The native status code becomes a Result here; the message is attached when the code maps
        // to a failure.
        val result = Result.fromInt(code, "failed to set call headers")

        // On failure, config keeps its previous headers, so the config never shows headers the
        // native side rejected.
        if (result.isFailure) {
            Logger.log(cid, LogLevel.Error, LogTag.CFG, "setup", "${this::class.simpleName}.kt",
                "Failed to set call headers; ${result.reasonOrNull()}")
            return result
        }
        // Update headers on the config only once the native call succeeds
        config.setHeaders(headers)
        return result
    }

    @Throws(IllegalStateException::class)
    override fun setVideoParticipants(members: List<Long>): Result<Unit> {
        Logger.log(cid, LogLevel.Info, LogTag.VIDEO, "setVideoParticipants", "${this::class.simpleName}.kt",
            "Setting video participants: $members")
        if (!isActive) return Reason.INVALID_STATE.toResult()
        val client = nativeClient.get() ?: return Reason.NOT_INITIALIZED.toResult("switchrtc was destroyed")

        Logger.executeAndLogErrors(cid, "nativeSetVideoParticipants", LogLevel.Error, "setVideoParticipants", FILENAME) {
            // The count is passed alongside the array; both come from the same list, so they
            // always agree.
            client.nativeSetVideoParticipants(cid.toString(), members.size, members.toLongArray())
        }

        return Result.success(Unit)
    }

    @Throws(IllegalStateException::class)
    override fun getVideoParticipants(): Result<List<Long>> {
        Logger.log(cid, LogLevel.Debug, LogTag.VIDEO, "getVideoParticipants", "${this::class.simpleName}.kt",
            "Getting video participants")
        if (!isActive) return Reason.INVALID_STATE.toResult()
        val client = nativeClient.get() ?: return Reason.NOT_INITIALIZED.toResult("switchrtc was destroyed")

        val participants = Logger.callAndLogErrors(
            cid, "nativeGetVideoParticipants", LogLevel.Error, "getVideoParticipants", FILENAME
        ) {
            // The native array is copied into a List, so the caller's Result does not share the
            // array returned by the native call.
            client.nativeGetVideoParticipants(cid.toString()).toList()
        }

        Logger.log(cid, LogLevel.Info, LogTag.VIDEO, "getVideoParticipants", "${this::class.simpleName}.kt",
            "Got video participants: $participants")

        return Result.success(participants)
    }

    @Throws(IllegalStateException::class)
    override fun pinVideoStreams(vararg videoStreams: VideoStream): Result<Unit> {
        Logger.log(cid, LogLevel.Info, LogTag.VIDEO,
            "pinVideoStreams", "${this::class.simpleName}.kt",
            "Pinning video streams: ${videoStreams.joinToString { it.toString() }}")
        if (!isActive) return Reason.INVALID_STATE.toResult()
        val client = nativeClient.get() ?: return Reason.NOT_INITIALIZED.toResult("switchrtc was destroyed")

        Logger.executeAndLogErrors(cid, "nativePinVideoStreams", LogLevel.Error, "pinVideoStreams", FILENAME) {
            // These are four parallel arrays filled index by index. With two streams, index 0
            // holds the first stream's mediaStreamId, id, type and quality code, and index 1 holds
            // the second stream's.
            val mediaStreamIds = Array(videoStreams.size) { "" }
            val ids = LongArray(videoStreams.size)
            val types = IntArray(videoStreams.size)
            val qualities = IntArray(videoStreams.size)
            for (i in videoStreams.indices) {
                val stream = videoStreams[i]
                mediaStreamIds[i] = stream.mediaStreamId
                ids[i] = stream.id
                types[i] = stream.type
                qualities[i] = stream.quality.value
            }
            client.nativePinVideoStreams(
                cid.toString(),
                videoStreams.size,
                mediaStreamIds,
                ids,
                types,
                qualities
            )
        }
        return Result.success(Unit)
    }

    @Throws(IllegalStateException::class)
    override fun requestStats(): Result<Unit> {
        Logger.log(cid, LogLevel.Debug, LogTag.WEBRTC_STATS, "requestStats", "${this::class.simpleName}.kt",
            "Get call statistics")
        if (!isActive) return Reason.INVALID_STATE.toResult()
        val client = nativeClient.get() ?: return Reason.NOT_INITIALIZED.toResult("switchrtc was destroyed")

        // The native request returns nothing to this method; in this class, RTCStats lists arrive
        // only through the onStats hook.
        Logger.executeAndLogErrors(cid, "nativeGetCallStats", LogLevel.Error, "getCallStats", FILENAME) {
            client.nativeGetCallStats(cid.toString())
        }
        return Result.success(Unit)
    }

    /**
     * The subclass hook runs only if the call is still active, so a repeated disconnect does not
     * run it again. The finally block still runs cleanup if the hook throws or the coroutine is
     * cancelled.
     */
    internal suspend fun onDisconnected(type: ErrorType, cause: Int, reasonCode: String) {
        try {
            if (isActive) {
                onDisconnected0(type, cause, reasonCode)
            }
        } finally {
            // The call is finished either way: mark it inactive and release the native client
            _isActive.set(false)
            nativeClient.clear()
            // Stops the Logger tracking this correlation id once the call is over.
            Logger.untrack(cid)
        }
    }

    /**
     * Subclass-specific disconnect handling, called only from onDisconnected and only while
     * isActive is true.
     */
    internal abstract suspend fun onDisconnected0(type: ErrorType, cause: Int, reasonCode: String)

    /**
     * This class places no guard on the remaining hooks, so any isActive check before emitting
     * events is up to each implementation.
     */
    internal abstract suspend fun onDisconnecting(reason: Reason)

    internal abstract suspend fun onStarted()

    internal abstract suspend fun onMediaNegotiated()

    internal abstract suspend fun onHandover(state: Handover.State, reason: Handover.Reason)

    internal abstract suspend fun onQos(qos: QualityOfService)

    internal abstract suspend fun onStats(stats: List<RTCStats>)

    internal abstract suspend fun onDtmf(dtmf: String)

    internal abstract suspend fun onInfo(
        sip: NetworkConnectionStatus,
        rtp: RtpNetworkConnectionStatus,
        codecs: List<String>,
        info: String
    )

    /**
     * Reads the atomic flag on each access, so it reflects onDisconnected as soon as that method's
     * finally block has run.
     */
    override val isActive: Boolean
        get() = _isActive.get()

    companion object {
        // Used as the file label in the Logger wrappers, while the direct log calls use the
        // runtime class's simple name instead.
        private const val FILENAME = "CallImpl.kt"
    }
}
