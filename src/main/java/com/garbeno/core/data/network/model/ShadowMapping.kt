/*
 * Network form of a shadow mapping, decoded with kotlinx.serialization and converted to store and
 * domain models; contact and country may be omitted from the JSON.
 */
package com.garbeno.core.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ShadowMapping(
    @SerialName("shadow_did") val shadowDid: String,
    @SerialName("external_endpoint") val externalEndpoint: String,
    val date: Long,
    val contact: JsonObject? = null,
    val country: String? = null
) {

    /**
     * Adds the caller's targetKey and drops contact, which the store model does not receive.
     */
    fun asStoreModel(targetKey: String): com.garbeno.core.data.store.model.ShadowMapping {
        return com.garbeno.core.data.store.model.ShadowMapping(
            country = country,
            date = date,
            externalEndpoint = externalEndpoint,
            shadowDid = shadowDid,
            targetKey = targetKey
        )
    }

    /**
     * Keeps only shadowDid.
     */
    fun toDomainModel(): com.garbeno.core.domain.model.ShadowMapping {
        return com.garbeno.core.domain.model.ShadowMapping(
            shadowDid = shadowDid
        )
    }
}
