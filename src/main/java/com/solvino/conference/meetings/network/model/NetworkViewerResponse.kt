/*
 * Serializable envelope pairing an integer code with one NetworkViewerData payload; both fields
 * must be present.
 */
package com.solvino.conference.meetings.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkViewerResponse(
    val code: Int,
    val data: NetworkViewerData
)
