/*
 * Domain form of a chat message. Ordering compares only time, so sorting Chat values puts them in
 * chronological order.
 */
package com.solvino.conference.meetings.chat.data.model

import java.time.Instant

data class Chat(
  val attachments: List<Attachment> = listOf(),
  val fullName: String = "",
  val profileUrl: String = "",
  val text: String = "",
  val time: Instant = Instant.EPOCH,
  val viewerId: String = "",
) : Comparable<Chat> {
  /**
   * Two messages with equal time compare as 0 even when other fields differ.
   */
  override fun compareTo(other: Chat): Int {
    return time.compareTo(other.time)
  }
}
