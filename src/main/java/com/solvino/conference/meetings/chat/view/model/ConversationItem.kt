/*
 * One conversation entry; the avatar and timestamp are plain strings, not parsed values.
 */
package com.solvino.conference.meetings.chat.view.model

data class ConversationItem(
    val author: Author,
    val avatar: String,
    val content: String,
    val attachments: List<AttachmentItem>,
    val timestamp: String
)
