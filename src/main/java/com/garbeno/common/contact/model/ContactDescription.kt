package com.garbeno.common.contact.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

/**
 * A class for displaying multiple attributes of a contact.
 */
@Stable // ClassStability.STABLE
data class ContactDescription(
    val displayString: String,
    val endIcon: (@Composable () -> Unit)? = null,
)
