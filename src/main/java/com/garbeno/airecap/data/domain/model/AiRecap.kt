package com.garbeno.airecap.data.domain.model

/**
 * A call's recap as the server sends it, with each moment in its domain form.
 */
data class AiRecap(
    val actionItems: List<AiRecapMoment>,
    val callId: Long?,
    val disposition: AiRecapMoment?,
    val purposes: List<AiRecapMoment>,
    val selectedSummaryFormat: String?,
    val source: String?,
    val summaries: List<AiRecapMoment>,
)
