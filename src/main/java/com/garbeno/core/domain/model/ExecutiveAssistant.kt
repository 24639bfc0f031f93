/*
 * Holds a required key plus an optional display name and image URL for one person.
 */
package com.garbeno.core.domain.model

data class ExecutiveAssistant(
    val key: String,
    val displayName: String?,
    val imageUrl: String?
)
