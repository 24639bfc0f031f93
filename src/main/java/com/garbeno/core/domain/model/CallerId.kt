/*
 * Caller identity choices: a concrete number, local presence or blocked, each of which can be
 * flagged as the default.
 */
package com.garbeno.core.domain.model

sealed interface CallerId {
    val isDefault: Boolean

    data class PhoneNumber(
        val displayNumber: String,
        val number: String,
        val owner: String,
        val label: String? = null,
        override val isDefault: Boolean = false,
    ) : CallerId

    /**
     * Plain classes, not data classes, so two instances with the same flag are not equal.
     */
    class LocalPresence(override val isDefault: Boolean = false) : CallerId

    class Blocked(override val isDefault: Boolean = false) : CallerId
}
