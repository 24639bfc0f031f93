/*
 * Serializable holder for the NetworkViewer list carried in NetworkViewersListResponse's data
 * field.
 */
package com.solvino.conference.meetings.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkViewersListData(
    val viewers: List<NetworkViewer>
)
