/*
 * Defines a recap moment subtype that adds a required format and an optional bullet list.
 */
package com.garbeno.airecap.data.domain.model

import com.garbeno.airecap.data.domain.SummaryFormat

/**
 * hasPositiveFeedback and bulletedList default to null, so building one needs only the key, id,
 * text, title and format.
 */
data class Summary(
    override val feedKey: String,
    override val hasPositiveFeedback: Boolean? = null,
    override val id: String,
    override val text: String,
    override val title: String,
    val bulletedList: List<String>? = null,
    val format: SummaryFormat
) : RecapMoment()
