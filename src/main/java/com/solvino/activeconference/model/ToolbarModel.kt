/*
 * Holds the toolbar's display values; callTime starts as the formatted elapsed time of zero and
 * alpha as fully opaque.
 */
package com.solvino.activeconference.model

import com.solvino.util.DateUtil

data class ToolbarModel(
    val callTime: String = DateUtil.formatElapsedTime(0),
    val viEnabled: Boolean = false,
    val locked: Boolean = false,
    val recording: Boolean = false,
    val moderated: Boolean = false,
    val separator: Boolean = false,
    val alpha: Float = 1f
)
