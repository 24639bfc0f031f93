package com.solvino.conference.meetings.switchdevice.model

/**
 * A call leg, identified by its participant id and the room path it belongs to.
 */
data class CallLeg(val participantId: String, val roomPath: String)
