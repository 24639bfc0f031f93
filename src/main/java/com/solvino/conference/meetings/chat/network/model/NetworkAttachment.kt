/*
 * Chat attachment from the network; every field is nullable and defaults to null.
 */
package com.solvino.conference.meetings.chat.network.model

data class NetworkAttachment(
    val contentType: String? = null,
    val filename: String? = null,
    val imageUrl: String? = null,
)
