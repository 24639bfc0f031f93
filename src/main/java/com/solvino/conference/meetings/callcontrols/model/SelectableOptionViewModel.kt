package com.solvino.conference.meetings.callcontrols.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/**
 * Generic over the option type; labelResource and label have no defaults, so both must always be
 * supplied.
 */
data class SelectableOptionViewModel<T> (
    // Composable that supplies the option's icon; by default there is none.
    val iconResource: @Composable () -> Painter? = { null },
    val labelResource: Int,
    val label: String,
    val option: T,
    val isSelected: Boolean = false
)
