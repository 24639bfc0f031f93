/*
 * Neither property has a default, so decoding needs both keys, though has_positive_feedback may be
 * null.
 */
package com.garbeno.airecap.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AiRecapMomentFeedback(
    @SerialName("feed_key")
    val feedKey: String,
    @SerialName("has_positive_feedback")
    val hasPositiveFeedback: Boolean?
)
