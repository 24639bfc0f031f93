/*
 * Holds three camera flags, all defaulting to false.
 */
package com.solvino.activeconference.model

data class CameraState(
    val enabled: Boolean = false,
    val selected: Boolean = false,
    val visible: Boolean = false
)
