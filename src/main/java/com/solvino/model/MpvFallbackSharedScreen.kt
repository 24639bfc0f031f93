package com.solvino.model

class MpvFallbackSharedScreen(override val participantId: String, override val name: String?) : SharedScreen {
    /**
     * The cache_bust timestamp makes each URL unique so a fresh screenshot is fetched rather than
     * a cached one. viewerId is not used here. The system property "solvino.server" points it at
     * another server (its stand-in on this machine, for runs and tests).
     */
    override fun getScreenShareImageUrl(organizerId: String, organizerPin: String, viewerId: String?): String {
        return "${System.getProperty("solvino.server", "https://www.conference-service.example")}/api/i1/screencap/$participantId?organizer_id=$organizerId&organizer_pin=$organizerPin&cache_bust=${System.currentTimeMillis()}"
    }
}
