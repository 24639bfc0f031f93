/*
 * Describes one call participant, where the id, image URL and name may each be null.
 */
package com.garbeno.airecap.data.domain.model

data class CallParticipant(
    val id: Long?,
    val imageUrl: String?,
    val name: String?
)
