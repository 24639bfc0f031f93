/*
 * Signals that tell a renderer to pause or resume.
 */
package com.solvino.conference.meetings.media.video.model

sealed interface RendererUpdate {
    object Pause : RendererUpdate
    object Resume : RendererUpdate
}
