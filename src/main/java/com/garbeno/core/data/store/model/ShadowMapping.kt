package com.garbeno.core.data.store.model

data class ShadowMapping(
    val country: String?,
    val date: Long,
    val externalEndpoint: String,
    val shadowDid: String,
    val targetKey: String
) {
    /**
     * Only shadowDid is carried into the domain model; country, date, endpoint and target key are
     * dropped.
     */
    fun toDomainModel(): com.garbeno.core.domain.model.ShadowMapping =
        com.garbeno.core.domain.model.ShadowMapping(shadowDid)
}
