/*
 * Models a group's details as one of two variants, Default or WithAccessControl; the latter adds
 * four call-data permission flags. Both variants share delete permission, feed access, status and
 * tabs. Status turns raw strings into one of three values.
 */
package com.garbeno.core.domain.model

sealed class GroupDetails {
    /**
     * This is a fixed body property rather than a constructor parameter, so the data-class equals,
     * hashCode and copy of either variant ignore it.
     */
    val defaultTab = "active_calls"

    abstract val canUserDeleteGroupFeed: Boolean
    abstract val feedAccess: List<String>?
    abstract val status: Status?
    abstract val tabs: List<String>?

    enum class Status {
        AVAILABLE, UNAVAILABLE, UNKNOWN;

        companion object {
            const val CALL_TRANSCRIPTION = "CallTranscription"

            /**
             * Network strings are parsed exactly like store strings, so both sources give the same
             * status.
             */
            fun fromNetworkModel(value: String): Status {
                return fromStoreModel(value)
            }

            /**
             * Matching is exact and case-sensitive, so "Available" or an empty string both fall to
             * UNKNOWN.
             */
            fun fromStoreModel(value: String): Status {
                return when (value) {
                    "available" -> AVAILABLE
                    "unavailable" -> UNAVAILABLE
                    else -> UNKNOWN
                }
            }
        }
    }

    data class Default(
        override val canUserDeleteGroupFeed: Boolean,
        override val feedAccess: List<String>?,
        override val status: Status?,
        override val tabs: List<String>?
    ) : GroupDetails()

    data class WithAccessControl(
        val canDeleteAllCallData: Boolean,
        val canDeleteOwnCallData: Boolean,
        val hasAllCallDataAccess: Boolean,
        val hasOwnCallDataAccess: Boolean,
        override val canUserDeleteGroupFeed: Boolean,
        override val feedAccess: List<String>?,
        override val status: Status?,
        override val tabs: List<String>?
    ) : GroupDetails()

}
