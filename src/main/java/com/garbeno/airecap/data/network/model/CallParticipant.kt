package com.garbeno.airecap.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys still decode.
 */
@Serializable
data class CallParticipant(
    val id: Long? = null,
    @SerialName("image_url")
    val imageUrl: String? = null,
    val name: String? = null,
) {
    fun toDomainModel() = com.garbeno.airecap.data.domain.model.CallParticipant(id, imageUrl, name)
}
