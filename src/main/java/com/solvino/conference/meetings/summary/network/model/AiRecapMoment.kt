/*
 * Holds one recap moment in network form, with every field nullable and defaulting to null, and
 * maps it field for field onto the domain moment.
 */
package com.solvino.conference.meetings.summary.network.model

import com.garbeno.airecap.data.network.model.AiRecapRichMedia
import com.garbeno.airecap.data.domain.model.AiRecapMoment as DomainAiRecapMoment

data class AiRecapMoment (
    val category: String? = null,
    val content: String? = null,
    val created_by: String? = null,
    val edited: Boolean? = null,
    val format: String? = null,
    val has_positive_feedback: Boolean? = null,
    val is_manual: Boolean? = null,
    val id: String? = null,
    val rich_media: List<AiRecapRichMedia>? = null,
) {
    /**
     * The named arguments must keep the domain constructor's own order, or Kotlin rejects the
     * trailing positional null, which fills that constructor's tenth parameter.
     */
    fun toDomainModel(): DomainAiRecapMoment =
        DomainAiRecapMoment(
            category = category,
            content = content,
            created_by = created_by,
            edited = edited,
            format = format,
            has_positive_feedback = has_positive_feedback,
            is_manual = is_manual,
            id = id,
            rich_media = rich_media,
            null,
        )
}
