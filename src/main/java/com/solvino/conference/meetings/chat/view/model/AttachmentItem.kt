/*
 * Pairs an attachment's display name with its URL, both kept as plain strings.
 */
package com.solvino.conference.meetings.chat.view.model

data class AttachmentItem(val name: String, val url: String)
