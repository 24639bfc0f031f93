/*
 * Display name and abbr for a call's transfer source, either possibly absent.
 */
package com.garbeno.core.domain.model

data class TransferredFrom(
    val displayName: String?,
    val abbr: String?,
)
