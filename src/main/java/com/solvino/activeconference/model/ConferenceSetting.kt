/*
 * Holds the visibility, enabled and on flags for one conference setting.
 */
package com.solvino.activeconference.model

data class ConferenceSetting(
    val visible: Boolean,
    val enabled: Boolean,
    val on: Boolean
)
