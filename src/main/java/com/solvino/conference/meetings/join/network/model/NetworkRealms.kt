/*
 * Pairs an integer weight, zero by default, with an optional wsUri string.
 */
package com.solvino.conference.meetings.join.network.model

data class NetworkRealms(
    val weight: Int = 0,
    val wsUri: String? = null,
)
