/*
 * Source of an update that found no conference, carried by ExitReason.NoConference.
 */
package com.solvino.conference.meetings.exit.model

enum class ExitUpdate {
    PUSHER,
    STATE,
    USER_TRIGGER,
}
