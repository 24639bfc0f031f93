/*
 * One chat message from the network; text fields default to empty strings, attachments to an empty
 * list and time to 0.
 */
package com.solvino.conference.meetings.chat.network.model

data class NetworkChat(
    val action: String? = null,
    val attachments: List<NetworkAttachment> = emptyList(),
    val fullname: String = "",
    val id: String? = null,
    val imageUrl: String? = null,
    val text: String = "",
    val time: Long = 0L,
    val userId: String = "",
    val viewerId: String = "",
)
