/*
 * Holds call-access data decoded from JSON, with every field optional, and converts it to the
 * domain CallAccess model.
 */
package com.garbeno.airecap.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The null defaults let JSON leave out any key, and share_link maps to shareLink.
 */
@Serializable
data class CallAccessDP(
    val emails: List<String>? = null,
    val full: List<CallParticipant>? = null,
    val link: LinkAccess? = null,
    val recap: List<CallParticipant>? = null,
    @SerialName("share_link")
    val shareLink: String? = null
) : CallAccess {
    /**
     * Null lists become empty lists and participants are converted one by one, while a missing
     * link or shareLink stays null.
     */
    fun toDomainModel() = com.garbeno.airecap.data.domain.model.CallAccess(
        emails = emails ?: listOf(),
        full = full?.map { it.toDomainModel() } ?: listOf(),
        link = link?.toDomainModel(),
        recap = recap?.map { it.toDomainModel() } ?: listOf(),
        shareLink = shareLink,
    )
}
