package com.garbeno.switchrtc

import com.garbeno.switchrtc.config.InboundCallConfig
import com.garbeno.switchrtc.event.InboundCallEvent
import com.garbeno.switchrtc.media.VideoController

/**
 * An InboundCall represents an incoming call session.
 */
interface InboundCall : Call<InboundCallConfig, InboundCallEvent> {
    /**
     * returns the remote ID
     */
    val remoteId: String

    /**
     * returns the registration of this inbound call
     */
    val registration: Registration

    /**
     * returns any headers associated with this inbound call session
     */
    val headers: Map<String, String>

    /**
     * setup a new inbound call with the given call config
     *
     * @param config the configuration for this call
     * @param videoController handle the video feed for this call
     * @return the result of the call
     */
    fun setup(config: InboundCallConfig, videoController: VideoController?): Result

    /**
     * the call is ringing
     * @return the result of the call
     */
    fun ringing(): Result

    /**
     * answer the inbound call
     * @return the result of the call
     */
    fun answer(): Result
}
