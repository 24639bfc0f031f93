package com.solvino.conference.meetings.pusher.model

import com.solvino.conference.meetings.domain.model.Conference

/**
 * Events related to the join screen.
 */
sealed class JoinScreenUpdateType(open val conference: Conference): PusherUpdateType {
    /**
     * When entry from the waiting room is denied.
     */
    data class WaitingRoomDenied(override val conference: Conference) : JoinScreenUpdateType(conference)

    /**
     * When the conference is unlocked.
     */
    data class ConferenceUnlocked(override val conference: Conference) : JoinScreenUpdateType(conference)

    /**
     * When the waiting room ends.
     */
    data class WaitingRoomEnded(override val conference: Conference) : JoinScreenUpdateType(conference)

    /**
     * When the conference ends.
     */
    data class ConferenceEnded(override val conference: Conference) : JoinScreenUpdateType(conference)

    /**
     * When switching needs to be checked.
     */
    data class CheckSwitching(override val conference: Conference) : JoinScreenUpdateType(conference)

    /**
     * When a viewer is admitted to the conference.
     */
    data class ViewerAdmitted(override val conference: Conference) : JoinScreenUpdateType(conference)

    /**
     * Update all conference values.
     */
    data class ConferenceUpdate(override val conference: Conference) : JoinScreenUpdateType(conference)
}
