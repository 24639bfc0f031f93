/*
 * Converts network chat payloads into domain Chat and Attachment values, mapping each attachment
 * in the list.
 */
package com.solvino.conference.meetings.chat.data.model

import com.solvino.conference.meetings.chat.network.model.NetworkAttachment
import com.solvino.conference.meetings.chat.network.model.NetworkChat
import java.time.Instant

fun NetworkAttachment.toDomainModel() =
  Attachment(
    filename = filename,
    imageUrl = imageUrl,
  )

fun NetworkChat.toDomainModel() =
  Chat(
    attachments = attachments.map { attachment -> attachment.toDomainModel() },
    fullName = fullname,
    profileUrl = imageUrl ?: "",
    text = text,
    time = Instant.ofEpochMilli(time),
    viewerId = viewerId,
  )
