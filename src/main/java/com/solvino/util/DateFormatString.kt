package com.solvino.util

import java.util.Locale

/**
 *
 * A central location for date format strings. Formats that differ for a Japanese locale pick
 * their variant here.
 */

class DateFormatString {
  companion object {

    /**
     * Read once when the class is first used, so a locale change while the app is running does not
     * switch these formats.
     */
    private val isJapaneseLocale = Locale.JAPANESE == Locale.getDefault() ||
        Locale.JAPAN == Locale.getDefault()

    /**
     * In the Japanese variant the 日 literal follows the day number.
     */
    val conferenceItem = if (isJapaneseLocale) "EEE, MMM d日 @ h:mma" else "EEE, MMM d @ h:mma"
    val scheduleDate = if (isJapaneseLocale) "MMM d日, yyyy" else "MMM d, yyyy"
    val dateTime = if (isJapaneseLocale) "MMM d日, h:mm" else "MMM d, h:mm"

    val dateOfMonth = "d"
    val monthNumber = "M"
    val fullMonthString = "MMMM"
    val fullDayOfWeek = "EEEE"
    val scheduleTime = "h:mma"
    val doubleHourAndMinute = "HH:mm"
    val yearMonthDate = "yyyy-MM-dd"
    val singleHourAndMinute = "h:mm"

    // Server timestamp
    val serverTimestamp = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

    //Server - Twitter format
    val twitterServer = "yyyy-MM-dd HH:mm:ss"

    //Twitter display format
    val twitterDisplay = "h:mma MMM d yyyy"
  }
}
