package com.garbeno.airecap.data.network.model

import kotlinx.serialization.Serializable

/**
 * The links to the full call and to its recap.
 */
@Serializable
data class LinkAccess(
    val full: String,
    val recap: String,
) {
    fun toDomainModel() = com.garbeno.airecap.data.domain.model.LinkAccess(full, recap)
}
