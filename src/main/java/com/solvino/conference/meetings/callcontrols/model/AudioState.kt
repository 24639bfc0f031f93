package com.solvino.conference.meetings.callcontrols.model

import com.solvino.conference.meetings.media.audio.model.AudioOutput

/**
 * Represents audio control state
 */
internal data class AudioState(
    val audioOutput: AudioOutput,
    val selected: Boolean = false,
    val visible: Boolean = false,
)
