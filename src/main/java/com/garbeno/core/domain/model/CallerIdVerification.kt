/*
 * Caller-ID verification levels, converted to and from lowercase strings.
 */
package com.garbeno.core.domain.model

enum class CallerIdVerification(private val stringValue: String) {
    FULL("full"),
    PARTIAL("partial"),
    GATEWAY("gateway"),
    FAILED("failed"),
    UNAVAILABLE("unavailable");

    /**
     * Only FULL counts as verified; the exhaustive when forces a decision for any new constant.
     */
    val isVerified: Boolean
        get() {
            return when (this) {
                FULL -> true
                PARTIAL, FAILED, GATEWAY, UNAVAILABLE -> false
            }
        }

    /**
     * Returns the lowercase value, so fromString(x.toString()) round-trips, while valueOf would
     * reject it.
     */
    override fun toString(): String = stringValue

    companion object {
        private val map = values().associateBy(CallerIdVerification::stringValue)

        fun fromString(stringValue: String?) = map[stringValue]
    }
}
