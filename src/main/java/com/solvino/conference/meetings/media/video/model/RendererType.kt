/*
 * Kinds of renderer tile, picked by RendererData constructors.
 */
package com.solvino.conference.meetings.media.video.model

enum class RendererType {
    LOCAL,
    REMOTE_SPEAKER,
    SCREEN_SHARE,
    SCREEN_SHARE_SPEAKER,
    AUDIO
}
