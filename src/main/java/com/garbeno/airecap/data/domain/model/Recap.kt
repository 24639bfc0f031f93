/*
 * Carries a recap's text along with its moments, purposes, disposition and target key, where only
 * recapText is required and the other five are nullable.
 */
package com.garbeno.airecap.data.domain.model

import com.garbeno.coreui.domain.model.CallPurposeCategory

data class Recap(
    val actionItems: List<RecapMoment>?,
    val disposition: String?,
    val purposes: List<CallPurposeCategory>?,
    val recapText: String,
    val summaries: List<RecapMoment>?,
    val targetShortKey: String?,
)
