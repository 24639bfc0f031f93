/*
 * Describes a user or group target by display name and key.
 */
package com.garbeno.core.domain.model

data class Target(
    val displayName: String,
    val key: String,
    val type: Type,
    val description: String? = null
) {
    enum class Type { USER, GROUP }
}
