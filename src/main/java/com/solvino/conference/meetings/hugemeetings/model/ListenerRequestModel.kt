/*
 * Represents a listener request as one of two variants that share listenerId; the WebRTC variant
 * keeps a Requester, the streamer variant a plain requester id.
 */
package com.solvino.conference.meetings.hugemeetings.model

import requests.Requester

internal sealed class ListenerRequestModel {
    abstract val listenerId: String

    data class WebrtcListenerModel(
        override val listenerId: String,
        val requestedBy: Requester
    ) : ListenerRequestModel()

    data class StreamerModel(
        override val listenerId: String,
        val requesterId: String
    ) : ListenerRequestModel()
}
