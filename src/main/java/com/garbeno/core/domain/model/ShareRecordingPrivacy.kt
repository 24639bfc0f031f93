/*
 * Converts recording-sharing privacy levels to and from lowercase network strings, with OWNER as
 * the fallback level.
 */
package com.garbeno.core.domain.model

enum class ShareRecordingPrivacy {
    OWNER,
    COMPANY,
    PUBLIC;

    fun toNetworkModel(): String = when (this) {
        OWNER -> "owner"
        COMPANY -> "company"
        PUBLIC -> "public"
    }

    companion object {
        /**
         * Any unrecognised string, including "Owner" or an empty string, becomes OWNER, so only
         * the three exact lowercase strings convert back unchanged.
         */
        fun fromNetworkModel(value: String): ShareRecordingPrivacy {
            return when (value) {
                "owner" -> OWNER
                "company" -> COMPANY
                "public" -> PUBLIC
                else -> getDefault()
            }
        }

        fun getDefault() = OWNER
    }
}
