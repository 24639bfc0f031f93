package com.garbeno.airecap.data.domain.model

import com.garbeno.airecap.data.network.model.AiRecapRichMedia

/**
 * One recap moment; id is already a string, whether the server sent a number or a string.
 */
data class AiRecapMoment(
    val category: String?,
    val content: String?,
    val createdBy: String?,
    val edited: Boolean?,
    val format: String?,
    val hasPositiveFeedback: Boolean?,
    val isManual: Boolean?,
    val id: String?,
    val richMedia: List<AiRecapRichMedia>?,
    val targetShortKey: String?,
)
