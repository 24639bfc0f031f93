/*
 * Holds a phone number's formats, status, type and region; primary defaults to false when omitted.
 */
package com.solvino.conference.meetings.network.model

data class NetworkPhoneNumber(
    val didStatus: String?,
    val didType: String?,
    val displayPhoneNumber: String?,
    val intlFormattedPhoneNumber: String?,
    val phoneNumber: String?,
    val primary: Boolean = false,
    val region: String?
)
