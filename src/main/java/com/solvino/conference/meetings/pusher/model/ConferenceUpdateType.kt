package com.solvino.conference.meetings.pusher.model

import com.solvino.conference.meetings.domain.model.Conference

/**
 * Events related to a conference.
 */
data class ConferenceUpdateType(val conference: Conference): PusherUpdateType
