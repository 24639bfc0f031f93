package com.garbeno.switchrtc

import kotlinx.coroutines.flow.SharedFlow
import com.garbeno.switchrtc.config.CallConfig
import com.garbeno.switchrtc.event.CallEvent
import com.garbeno.switchrtc.media.video.VideoStream

import java.util.UUID

/**
 * Call represents an existing, outbound, or inbound call session.
 */
interface Call<C : CallConfig, E : CallEvent> {
    /**
     * the current configuration for an active call
     */
    val config: C

    /**
     * the unique ID of this call
     */
    val id: UUID

    /**
     * the call ID of this call
     */
    val cid: CorrelationId

    /**
     * returns true if the call is active, false if it is inactive
     */
    val isActive: Boolean

    /**
     * event flow for observing CallEvent
     */
    val eventFlow: SharedFlow<E>

    /**
     * set headers for this call
     * @param headers list of key value pairs
     * @return the result of the request
     */
    @Throws(IllegalStateException::class)
    fun setHeaders(headers: Map<String, String>): Result

    /**
     * request the current video participants
     */
    @Throws(IllegalStateException::class)
    fun getVideoParticipants(): Result

    /**
     * set the list of video participants
     */
    @Throws(IllegalStateException::class)
    fun setVideoParticipants(members: List<Long>): Result

    /**
     * indicate whether a specific set of local or remote media should be muted
     *
     * @param mute true indicates mute the specified stream
     * @param source inbound or outbound stream
     * @param type media type such as audio, video, or both
     * @return the result of the request
     */
    @Throws(IllegalStateException::class)
    fun setMute(mute: Boolean, source: MediaStreamSource, type: MediaStreamType): Result

    /**
     * This overload always targets the LOCAL source, so it mutes or unmutes only our own outgoing
     * audio or video.
     */
    @Throws(IllegalStateException::class)
    fun setMute(mute: Boolean, type: MediaStreamType): Result = setMute(mute, MediaStreamSource.LOCAL, type)

    /**
     * end the call
     */
    @Throws(IllegalStateException::class)
    fun hangup(): Result

    /**
     * Sends a dual-tone multi-frequency signaling (DTMF) event from a call.
     *
     * @param dtmf the dtmf message to be sent
     * @return the result of the call
     */
    @Throws(IllegalStateException::class)
    fun sendDtmf(dtmf: String): Result

    /**
     * Sends a dual-tone multi-frequency signaling (DTMF) event from a call.
     *
     * Allowed dtmf tone values:
     *   -  for digits 0-9: 0..9
     *   -  for '*': 10
     *   -  for '#': 11
     *   -  for 'A': 12
     *   -  for 'B': 13
     *   -  for 'C': 14
     *   -  for 'D': 15
     *
     * @param dtmf 0-15
     * @return the result of the call
     */
    @Throws(IllegalStateException::class)
    fun sendDtmf(dtmf: Int): Result = when (dtmf) {
        in 0..15 -> {
            // Tones 0 to 9 are sent as their decimal digit string, and 10 to 15 map to the DTMF
            // symbols; for example, 11 is sent as "#".
            sendDtmf(when (dtmf) {
                10 -> "*"
                11 -> "#"
                12 -> "A"
                13 -> "B"
                14 -> "C"
                15 -> "D"
                else -> "$dtmf"
            })
        }
        else -> Reason.INVALID_ARG.toResult("invalid DTMF tone: $dtmf")
    }

    /**
     * Pins the given video streams
     *
     * @param videoStream the streams to pin
     */
    @Throws(IllegalStateException::class)
    fun pinVideoStreams(vararg videoStream: VideoStream): Result

    /**
     * Request call quality and media statistics
     */
    @Throws(IllegalStateException::class)
    fun requestStats(): Result

    /**
     * Turns local audio playout on or off for this call, and throws IllegalStateException when the
     * call cannot accept the change.
     */
    @Throws(IllegalStateException::class)
    fun setAudioPlayout(enabled: Boolean): Result

    /**
     * Turns local audio capture on or off for this call, and throws IllegalStateException when the
     * call cannot accept the change.
     */
    @Throws(IllegalStateException::class)
    fun setAudioRecording(enabled: Boolean): Result
}
