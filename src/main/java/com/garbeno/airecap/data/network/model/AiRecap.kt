/*
 * Holds one serialized recap and converts it, along with each nested AiRecapMoment, into the
 * domain AiRecap.
 */
package com.garbeno.airecap.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * disposition and selectedSummaryFormat may be missing from the JSON, while callId and source may
 * be null but must be present.
 */
@Serializable
data class AiRecap(
    @SerialName("action_items") val actionItems: List<AiRecapMoment>,
    @SerialName("call_id") val callId: Long?,
    val disposition: AiRecapMoment? = null,
    val purposes: List<AiRecapMoment>,
    @SerialName("selected_summary_format") val selectedSummaryFormat: String? = null,
    val source: String?,
    val summaries: List<AiRecapMoment>,
) {
    /**
     * Arguments go by position, so their order must match the domain constructor.
     */
    fun toDomainModel() = com.garbeno.airecap.data.domain.model.AiRecap(
        actionItems.map { it.toDomainModel() },
        callId,
        disposition?.toDomainModel(),
        purposes.map { it.toDomainModel() },
        selectedSummaryFormat,
        source,
        summaries.map { it.toDomainModel() },
    )
}
