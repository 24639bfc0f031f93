/*
 * Serializable envelope pairing an integer code with a NetworkViewersListData payload of viewers.
 */
package com.solvino.conference.meetings.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkViewersListResponse(
    val code: Int,
    val data: NetworkViewersListData
)
