/*
 * Describes toolbar state whose defaults fit a fresh call: zero elapsed time, all flags off, full
 * opacity and a hidden toolbar.
 */
package com.solvino.conference.meetings.activeconference.view.model

import android.text.format.DateUtils

data class ToolbarModel(
    val callTime: String = DateUtils.formatElapsedTime(0),
    val viEnabled: Boolean = false,
    val locked: Boolean = false,
    val recording: Boolean = false,
    val moderated: Boolean = false,
    val separator: Boolean = false,
    val alpha: Float = 1f,
    val hideToolbar: Boolean = true
)
