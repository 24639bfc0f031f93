package com.solvino.activeconference.model

/**
 * State of an audio route control (speaker or bluetooth); both flags default to false.
 */
data class AudioState(
    val selected: Boolean = false,
    val visible: Boolean = false
)
