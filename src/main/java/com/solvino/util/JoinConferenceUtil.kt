/*
 * Extracts the room identifier from conference room paths or links, or strips the link prefixes
 * for display.
 */
package com.solvino.util

import java.util.regex.Pattern

/**
 *
 * Utility to parse and conform conference room string information into other forms.
 */

object JoinConferenceUtil {
  private val urlRegex = Pattern.compile("([a-z]+://)?(www\\.)?(.+\\.com/(m/)?)?(room/)?").toRegex()

  fun parseRoomPath(roomPath: String): String {
    var path = roomPath
    val roomChecker = Pattern.compile("[.*\\.com/].*(m|room)/(.+).*").matcher(roomPath)
    if (roomChecker.find() && roomChecker.groupCount() >= 2) {
      // The last group is the text after the rightmost m/ or room/, so input ending in room/abc
      // yields abc; without a match the input is returned unchanged.
      path = roomChecker.group(roomChecker.groupCount())
    }
    return path
  }

  fun getDisplayRoomPath(roomPath: String): String {
    return urlRegex.replace(roomPath, "")
  }
}
