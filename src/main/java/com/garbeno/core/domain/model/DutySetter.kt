/*
 * Converts duty setters to their string form and back; unknown or null strings give null.
 */
package com.garbeno.core.domain.model

enum class DutySetter(
    private val state: String,
) {
    USER("user"),
    AUTO("auto");

    override fun toString() = state

    companion object {
        /**
         * Lookup from string to entry, built once from all entries.
         */
        private val map = values().associateBy { it.state }

        fun fromString(state: String?): DutySetter? {
            return state?.let {
                map[state]
            }
        }
    }
}
