package com.garbeno.switchrtc

/**
 * Provides a flat data structure for medias stats in the [MediaReport]. It is
 * suitable for statistics such as inbound-rtp, outbound-rtp and candidate-pair.
 *
 * @property[type]        Type of stats data.
 * @property[id]          Uniquely identifies the stats data.
 * @property[timestampUs] Indicates time at which data was taken, in microseconds.
 * @property[members]     List of report fields.
 */
data class RTCStats(
        var type: String,
        var id: String,
        var timestampUs: Long,
        var members: Map<String, Any>)
