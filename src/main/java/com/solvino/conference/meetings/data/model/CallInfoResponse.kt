/*
 * Groups an access key, upswitch flag, non-null call config and phone number into one value.
 */
package com.solvino.conference.meetings.data.model

import com.garbeno.switchrtc.config.CallConfig

data class CallInfoResponse(
    val accessKey: String,
    val isUpswitched: Boolean,
    val callConfig: CallConfig, // Call config is required
    val phoneNumber: String
)
