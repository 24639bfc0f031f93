package com.garbeno.airecap.data.domain.model

import com.garbeno.airecap.data.network.model.AiRecapRichMedia

/**
 * One recap moment; id is already a string, whether the server sent a number or a string.
 */
data class AiRecapMoment(
    val category: String?,
    val content: String?,
    val created_by: String?,
    val edited: Boolean?,
    val format: String?,
    val has_positive_feedback: Boolean?,
    val is_manual: Boolean?,
    val id: String?,
    val rich_media: List<AiRecapRichMedia>?,
    val target_short_key: String?,
)
