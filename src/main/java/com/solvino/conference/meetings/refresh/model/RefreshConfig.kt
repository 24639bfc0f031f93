/*
 * Names four data kinds that a refresh can cover; all() lists each in declaration order.
 */
package com.solvino.conference.meetings.refresh.model

enum class RefreshConfig {
    VIEWERS,
    PARTICIPANTS,
    CHATS,
    ROOM_STATE;

    companion object {
        fun all(): List<RefreshConfig> = listOf(
            VIEWERS,
            PARTICIPANTS,
            CHATS,
            ROOM_STATE
        )
    }

}
