/*
 * Stored state of one home screen section: its type, sort position and expansion.
 */
package com.garbeno.core.data.store.model

data class HomeScreenSection(
    val isExpanded: Boolean,
    val order: Int,
    val type: String
)
