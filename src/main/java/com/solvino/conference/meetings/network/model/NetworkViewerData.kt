/*
 * Wraps one viewer under a required top-level "viewer" JSON key.
 */
package com.solvino.conference.meetings.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkViewerData(
    @SerialName("viewer")
    val viewer: NetworkViewer,
)
