package com.garbeno.airecap.data.domain.model

/**
 * A call's recap as the server sends it, with each moment in its domain form.
 */
data class AiRecap(
    val action_items: List<AiRecapMoment>,
    val call_id: Long?,
    val outcome: AiRecapMoment?,
    val purposes: List<AiRecapMoment>,
    val selected_summary_format: String?,
    val source: String?,
    val summaries: List<AiRecapMoment>,
)
