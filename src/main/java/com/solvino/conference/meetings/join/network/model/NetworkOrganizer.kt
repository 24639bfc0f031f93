/*
 * Organizer identity whose id, display and first names are required, while image, initials and
 * organization default to null.
 */
package com.solvino.conference.meetings.join.network.model

data class NetworkOrganizer(
    val id: String,
    val displayName: String,
    val firstName: String,
    val imageUrl: String? = null,
    val initials: String? = null,
    val organization: String? = null,
)
