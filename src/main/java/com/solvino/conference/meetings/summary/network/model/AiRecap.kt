package com.solvino.conference.meetings.summary.network.model

import com.garbeno.airecap.data.domain.model.AiRecap as DomainAiRecap

data class AiRecap (
    val action_items: List<AiRecapMoment>,
    val call_id: Long?,
    val outcome: AiRecapMoment? = null,
    val purposes: List<AiRecapMoment>,
    val selected_summary_format: String? = null,
    val source: String?,
    val summaries: List<AiRecapMoment>,
) {
    /**
     * Empty lists stay empty and a null outcome stays null through the safe call; the scalar
     * fields pass through unchanged.
     */
    fun toDomainModel(): DomainAiRecap =
        DomainAiRecap(
            action_items = action_items.map { it.toDomainModel() },
            call_id = call_id,
            outcome = outcome?.toDomainModel(),
            purposes = purposes.map { it.toDomainModel() },
            selected_summary_format = selected_summary_format,
            source = source,
            summaries = summaries.map { it.toDomainModel() },
        )
}
