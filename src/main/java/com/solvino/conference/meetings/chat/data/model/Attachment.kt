/*
 * Holds one chat attachment's file name and image URL, both optional and null by default.
 */
package com.solvino.conference.meetings.chat.data.model

data class Attachment(
  val filename: String? = null,
  val imageUrl: String? = null,
)
