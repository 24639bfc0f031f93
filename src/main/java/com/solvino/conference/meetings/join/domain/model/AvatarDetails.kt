/*
 * Pairs an optional avatar image URL with an optional id.
 */
package com.solvino.conference.meetings.join.domain.model

data class AvatarDetails(
    val imageUrl: String?,
    val id: String?
)
