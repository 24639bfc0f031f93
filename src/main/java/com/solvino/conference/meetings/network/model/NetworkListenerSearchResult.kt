/*
 * Wraps a listener search result as a streamers list that is required and never null.
 */
package com.solvino.conference.meetings.network.model

data class NetworkListenerSearchResult(
    val streamers: List<NetworkStreamer>
)
