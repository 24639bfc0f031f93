package com.solvino.model

/**
 * Contains information about a shared screen.
 */
interface SharedScreen {
    val name: String?
    val participantId: String

    /**
     * Builds a screen share image url
     */
    fun getScreenShareImageUrl(organizerId: String, organizerPin: String, viewerId: String? = null): String
}
