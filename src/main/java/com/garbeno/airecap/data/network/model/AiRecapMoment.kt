/*
 * Maps a JSON recap moment, whose fields all default to null when absent, into the domain model
 * and turns its id into a string.
 */
package com.garbeno.airecap.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.long

@Serializable
data class AiRecapMoment(
    val category: String? = null,
    val content: String? = null,
    @SerialName("created_by")
    val createdBy: String? = null,
    val edited: Boolean? = null,
    val format: String? = null,
    @SerialName("has_positive_feedback")
    val hasPositiveFeedback: Boolean? = null,
    @SerialName("is_manual")
    val isManual: Boolean? = null,
    val id: JsonPrimitive? = null,
    @SerialName("rich_media")
    val richMedia: List<AiRecapRichMedia>? = null,
    @SerialName("target_short_key")
    val targetShortKey: String? = null
) {
    fun toDomainModel(): com.garbeno.airecap.data.domain.model.AiRecapMoment {
        // Manual moments carry a numeric id; others use the raw primitive content
        val formattedId = id?.let { jsonPrimitive ->
            if (isManual == true) {
                // Used only when isManual is true: the id's text must parse as a long, so 42 or
                // "42" both give "42", while non-numeric text throws.
                jsonPrimitive.long.toString()
            } else {
                // Used when isManual is false or null; content drops JSON quotes, so "m-1" gives
                // m-1 and 7 gives 7.
                jsonPrimitive.content
            }
        }
        // Arguments are positional, so their order must match the domain constructor's parameter
        // order.
        return com.garbeno.airecap.data.domain.model.AiRecapMoment(
            category,
            content,
            createdBy,
            edited,
            format,
            hasPositiveFeedback,
            isManual,
            formattedId,
            richMedia,
            targetShortKey
        )
    }
}
