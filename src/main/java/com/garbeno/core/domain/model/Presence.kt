/*
 * Converts presence between stored strings, network strings and UI states, with network values
 * parsed exactly like stored ones.
 */
package com.garbeno.core.domain.model

import com.garbeno.coreui.domain.model.PresenceState

enum class Presence {
    ONLINE,
    OFFLINE,
    DND,
    IN_MEETING,
    IN_DP_MEETING,
    ON_CALL,
    ON_VIDEO_CALL,
    ON_HIGHFIVE,
    ON_CUSTOM_PRESENCE,
    UNKNOWN;

    companion object {
        /**
         * Network and stored values use the same strings, so this delegates to fromStoreModel.
         */
        fun fromNetworkModel(value: String): Presence = fromStoreModel(value)

        /**
         * Matching is exact and case-sensitive, so "Online" or an empty string becomes UNKNOWN.
         */
        fun fromStoreModel(value: String): Presence = when (value) {
            "online" -> ONLINE
            "offline" -> OFFLINE
            "dnd" -> DND
            "in_meeting" -> IN_MEETING
            "on_solvino" -> IN_DP_MEETING
            "on_call" -> ON_CALL
            "on_video_call" -> ON_VIDEO_CALL
            "on_highfive" -> ON_HIGHFIVE
            "on_custom_presence" -> ON_CUSTOM_PRESENCE
            else -> UNKNOWN
        }
    }

    /**
     * UNKNOWN is written as "online", so UNKNOWN read back through fromStoreModel comes out as
     * ONLINE.
     */
    fun toStoreModel(): String = when (this) {
        ONLINE -> "online"
        OFFLINE -> "offline"
        DND -> "dnd"
        IN_MEETING -> "in_meeting"
        // Pairs with the "on_solvino" branch in fromStoreModel, so IN_DP_MEETING round-trips.
        IN_DP_MEETING -> "on_solvino"
        ON_CALL -> "on_call"
        ON_VIDEO_CALL -> "on_video_call"
        ON_HIGHFIVE -> "on_highfive"
        ON_CUSTOM_PRESENCE -> "on_custom_presence"
        else -> "online"
    }

    fun toUIModel(): PresenceState {
        return when (this) {
            ONLINE -> PresenceState.ONLINE
            OFFLINE -> PresenceState.OFFLINE
            DND -> PresenceState.DND
            IN_MEETING -> PresenceState.IN_MEETING
            // IN_DP_MEETING is shown as the UI's ON_UC state.
            IN_DP_MEETING -> PresenceState.ON_UC
            ON_CALL -> PresenceState.ON_CALL
            ON_VIDEO_CALL -> PresenceState.ON_VIDEO_CALL
            // These three have no UI counterpart and all show as NONE.
            ON_HIGHFIVE, ON_CUSTOM_PRESENCE, UNKNOWN -> PresenceState.NONE
        }
    }
}
