package com.garbeno.switchrtc.config

import java.util.HashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base configuration for call settings
 */
public abstract class CallConfig {
    /**
     * Held as a private copy so a caller's map cannot change these headers after assignment.
     */
    private var _headers: MutableMap<String, String>? = null

    /**
     * Header values appended to SIP SUBSCRIBE and REGISTER call.
     * Process each key of the dictionary as Header name, and value(string) of the each key as value of the corresponding header.
     * Setting headers to null removes existing Headers.
     */
    public var headers: Map<String, String>?
        get() = _headers
        set(h) {
            // Copies the supplied map into a HashMap. Null clears all headers.
            _headers = h?.let { HashMap(it) }
        }

    /**
     * Adds header key-value to _headers.
     */
    public fun addHeader(name: String, value: String = "") {
        // Creates the map lazily on the first add. A repeated name overwrites the earlier value.
        _headers = _headers ?: mutableMapOf()
        _headers?.put(name, value)
    }

    /**
     * Nothing here checks this against MAX_REQUESTED_REMOTE_VIDEO_STREAMS.
     */
    public var numRequestedRemoteVideoStreams: UInt? = null

    public var serverMediaReconnectTimeoutS: UInt? = null

    /** Whether to disable sending remote incoming audio to the speaker */
    public var audioPlayoutDisabled: Boolean? = null

    /** Whether to disable sending local audio to peers */
    public var audioRecordingDisabled: Boolean? = null

    /** When true, disables sending local audio to peers */
    public var localAudioMuted: Boolean? = null

    /** When true, disables sending local video to peers */
    public var localVideoMuted: Boolean? = null

    /** Controls NetEq audio playout buffer size in packets */
    public var audioJitterBufferMaxPackets: UInt? = null


    public companion object {
        public const val MAX_REQUESTED_REMOTE_VIDEO_STREAMS: Int = 12
    }

    /**
     * Accepts any CallConfig subclass, so a base comparison ignores subclass fields. Subclasses
     * must override to include their own.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is CallConfig) {
            return false
        }

        // Null and an empty header map are not equal, so a cleared config differs from one whose
        // headers were emptied.
        return numRequestedRemoteVideoStreams == other.numRequestedRemoteVideoStreams &&
            serverMediaReconnectTimeoutS == other.serverMediaReconnectTimeoutS &&
            audioPlayoutDisabled == other.audioPlayoutDisabled &&
            audioRecordingDisabled == other.audioRecordingDisabled &&
            localAudioMuted == other.localAudioMuted &&
            localVideoMuted == other.localVideoMuted &&
            audioJitterBufferMaxPackets == other.audioJitterBufferMaxPackets &&
            _headers == other._headers
    }

    /**
     * Must list the same fields as equals to keep the equals/hashCode contract.
     */
    override fun hashCode(): Int = Objects.hash(
        numRequestedRemoteVideoStreams,
        serverMediaReconnectTimeoutS,
        audioPlayoutDisabled,
        audioRecordingDisabled,
        localAudioMuted,
        localVideoMuted,
        audioJitterBufferMaxPackets,
        _headers,
    )

    override fun toString(): String = "CallConfig(${toParamString(AtomicBoolean(false))})"

    /**
     * The shared AtomicBoolean tracks whether a separator is needed, so subclasses append their
     * fields after super and reuse the same instance.
     */
    public open fun toParamString(comma: AtomicBoolean): String =
        SystemConfig.toString(comma, "numRequestedRemoteVideoStreams", numRequestedRemoteVideoStreams) +
            SystemConfig.toString(comma, "serverMediaReconnectTimeoutS", serverMediaReconnectTimeoutS) +
            SystemConfig.toString(comma, "audioPlayoutDisabled", audioPlayoutDisabled) +
            SystemConfig.toString(comma, "audioRecordingDisabled", audioRecordingDisabled) +
            SystemConfig.toString(comma, "localAudioMuted", localAudioMuted) +
            SystemConfig.toString(comma, "localVideoMuted", localVideoMuted) +
            SystemConfig.toString(comma, "audioJitterBufferMaxPackets", audioJitterBufferMaxPackets) +
            SystemConfig.toString(comma, "headers", _headers)
}
