package com.solvino.model

class MpvFallbackSharedScreen(override val participantId: String, override val name: String?) : SharedScreen {
    /**
     * The cache_bust timestamp makes each URL unique so a fresh screenshot is fetched rather than
     * a cached one. viewerId is not used here.
     */
    override fun getScreenShareImageUrl(organizerId: String, organizerPin: String, viewerId: String?): String {
        return "https://www.conference-service.example/api/i1/screencap/$participantId?organizer_id=$organizerId&organizer_pin=$organizerPin&cache_bust=${System.currentTimeMillis()}"
    }
}
