/*
 * Badge with two Int resources and an animate flag that defaults to false.
 */
package com.solvino.conference.meetings.activeconference.view.model

data class ActiveParticipantBadge(
    val background: Int,
    val image: Int,
    val animate: Boolean = false,
)
