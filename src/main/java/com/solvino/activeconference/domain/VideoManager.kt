package com.solvino.activeconference.domain

import org.webrtc.VideoRenderer

/**
 * Controls the camera and local, remote and screen share renderers for an active conference.
 */
interface VideoManager {

    /**
     * Sets the local renderer that displays locally captured video, remote renderer that displays remote video and
     * screen share renderer that displays screen sharing video.
     */
    fun setVideoRenderer(
        localRenderer: VideoRenderer,
        remoteRenderer: VideoRenderer,
        screenshareRenderer: VideoRenderer
    )

    /**
     * Initializes Video controller.
     */
    fun initVideoController()

    /**
     * Clears video renderer and clears video controller resources.
     */
    fun clearVideoController()

    /**
     * Starts or stops the local camera based on the resume flag.
     *
     * @param resume boolean which specifies whether the app has started or stopped.
     */
    fun startOrStopLocalCamera(resume: Boolean)

    /**
     * Updates the remote renderer according to the remote video stream.
     *
     * @param isScreenShare flag which specifies whether the remote video stream is screen share
     */
    fun updateRemoteRenderer(isScreenShare: Boolean)

    /**
     * Resume EglRenderer when the app has started from background.
     */
    fun onResumeVideoController()

    /**
     * Pause EglRenderer when the app is in background.
     */
    fun onPauseVideoController(isPipEnabled: Boolean = false)

    /**
     * Sets the participant who can receive video streams.
     */
    fun setVideoParticipants(participantsList: List<Long>)

    /**
     * Releases resources used by renderer.
     */
    fun releaseRenderer()
}
