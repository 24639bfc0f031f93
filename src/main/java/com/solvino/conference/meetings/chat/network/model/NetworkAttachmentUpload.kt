/*
 * Attachment upload result; all six fields are nullable but have no defaults.
 */
package com.solvino.conference.meetings.chat.network.model

data class NetworkAttachmentUpload(
    val code: Int?,
    val contentType: String?,
    val filename: String?,
    val gcsFilename: String?,
    val imageUrl: String?,
    val hash: String?,
)
