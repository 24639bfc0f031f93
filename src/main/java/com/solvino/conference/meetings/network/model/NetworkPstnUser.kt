/*
 * Pairs an id with an optional display name and optional phone number.
 */
package com.solvino.conference.meetings.network.model

data class NetworkPstnUser(
    val id: String,
    val displayName: String?,
    val phoneNumber: NetworkPhoneNumber?
)
