/*
 * Formats epoch-millisecond times into display, scheduling and server strings, and builds or
 * adjusts times through Calendar. Each formatter is one shared SimpleDateFormat, built from a
 * DateFormatString pattern with the default locale current when this object first initializes. The
 * Japanese variants are chosen in DateFormatString. Calendar helpers use the default time zone and
 * zero-based months. Several methods reuse getTimeForScheduling, so end times share one style.
 */
package com.solvino.util

import android.content.Context
import android.text.format.DateUtils
import com.garbeno.common.Logger
import com.solvino.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 *
 * Utility for formatting dates.
 */

object DateUtil {

  private val TAG = DateUtil::class.java.simpleName

  private val CONFERENCE_ITEM = SimpleDateFormat(DateFormatString.conferenceItem, Locale.getDefault())
  private val SCHEDULE_DATE = SimpleDateFormat(DateFormatString.scheduleDate, Locale.getDefault())
  private val DATE_TIME = SimpleDateFormat(DateFormatString.dateTime, Locale.getDefault())

  private val DATE_OF_MONTH = SimpleDateFormat(DateFormatString.dateOfMonth, Locale.getDefault())
  private val MONTH_NUMBER = SimpleDateFormat(DateFormatString.monthNumber, Locale.getDefault())
  private val FULL_MONTH = SimpleDateFormat(DateFormatString.fullMonthString, Locale.getDefault())
  private val DAY_OF_WEEK = SimpleDateFormat(DateFormatString.fullDayOfWeek, Locale.getDefault())
  private val TIME_FOR_SCHEDULING = SimpleDateFormat(DateFormatString.scheduleTime, Locale.getDefault())
  private val YEAR_MONTH_DATE = SimpleDateFormat(DateFormatString.yearMonthDate, Locale.getDefault())
  private val DOUBLE_HOUR_MINUTE = SimpleDateFormat(DateFormatString.doubleHourAndMinute, Locale.getDefault())
  private val SINGLE_HOUR_AND_MINUTE = SimpleDateFormat(DateFormatString.singleHourAndMinute, Locale.getDefault())
  private val SERVER_TIMESTAMP = SimpleDateFormat(DateFormatString.serverTimestamp, Locale.getDefault())

  //Twitter formats
  private val TWITTER_SERVER = SimpleDateFormat(DateFormatString.twitterServer, Locale.getDefault())
  private val TWITTER_DISPLAY = SimpleDateFormat(DateFormatString.twitterDisplay, Locale.getDefault())

  fun getDateForConferenceItem(date: Long): String {
    return CONFERENCE_ITEM.format(date)
  }


  fun getDateOfMonth(date: Long): String {
    return DATE_OF_MONTH.format(date)
  }


  fun getMonthNumber(date: Long): String {
    return MONTH_NUMBER.format(date)
  }

  fun getWeekNumberForDayOfMonth(date: Long): Int {
    val dateForWeek = Calendar.getInstance()
    dateForWeek.timeInMillis = date
    val dayOfMonth = dateForWeek.get(Calendar.DAY_OF_MONTH)
    // Splits the month into seven-day blocks counted from day 1, not calendar weeks: days 1–7 give
    // 1, day 8 gives 2, and days 29–31 give 5.
    return (dayOfMonth - 1) / 7 + 1
  }

  fun getWeekNumberForDayOfMonthWithSuffix(context: Context, date: Long): String {
    val weekNumber = getWeekNumberForDayOfMonth(date)
    // Maps block numbers 1 to 5 onto localized ordinal strings; any other number yields an empty
    // string.
    return when (weekNumber) {
      1 -> context.getString(R.string.first)
      2 -> context.getString(R.string.second)
      3 -> context.getString(R.string.third)
      4 -> context.getString(R.string.fourth)
      5 -> context.getString(R.string.fifth)
      else -> ""
    }
  }

  fun isDateInLastWeekOfMonth(date: Long): Boolean {
    val dateForCompare = Calendar.getInstance()
    dateForCompare.timeInMillis = date
    // True for the last seven days of the month: in a 30-day month, day 24 gives 31 > 30, while
    // day 23 gives 30 > 30 and is false.
    return dateForCompare.get(Calendar.DAY_OF_MONTH) + 7 >
        dateForCompare.getActualMaximum(Calendar.DAY_OF_MONTH)
  }

  fun getDayOfWeek(date: Long): String {
    return DAY_OF_WEEK.format(date)
  }

  fun getTwoLetterDayOfWeek(date: Long): String {
    val dateForCompare = Calendar.getInstance()
    dateForCompare.timeInMillis = date
    // Fixed English two-letter codes whatever the locale, unlike getDayOfWeek.
    return when (dateForCompare.get(Calendar.DAY_OF_WEEK)) {
      Calendar.SUNDAY -> "SU"
      Calendar.MONDAY -> "MO"
      Calendar.TUESDAY -> "TU"
      Calendar.WEDNESDAY -> "WE"
      Calendar.THURSDAY -> "TH"
      Calendar.FRIDAY -> "FR"
      Calendar.SATURDAY -> "SA"
      else -> ""
    }
  }

  fun getMonthString(date: Long): String {
    return FULL_MONTH.format(date)
  }

  fun getDateForScheduling(date: Long): String {
    return SCHEDULE_DATE.format(date)
  }

  fun getDateForScheduling(year: Int, month: Int, day: Int): String {
    val recurrenceCal = Calendar.getInstance()
    // Month is zero-based as in Calendar; seconds and milliseconds keep the current clock's
    // values, which the date-only pattern does not show.
    recurrenceCal.set(year, month, day, 0, 0)
    return getDateForScheduling(recurrenceCal.timeInMillis)
  }

  fun getTimeForScheduling(date: Long): String {
    return TIME_FOR_SCHEDULING.format(date)
  }

  fun getTimeForScheduling(hour: Int, minute: Int): String {
    val scheduleCal = Calendar.getInstance()
    // Keeps today's date and takes a 24-hour hour: 13 and 5 format as 1:05 followed by the
    // locale's PM marker.
    scheduleCal.set(Calendar.HOUR_OF_DAY, hour)
    scheduleCal.set(Calendar.MINUTE, minute)
    return getTimeForScheduling(scheduleCal.timeInMillis)
  }

  fun getYearMonthDateString(date: Long): String {
    return YEAR_MONTH_DATE.format(date)
  }

  fun getHourMinuteString(date: Long): String {
    return DOUBLE_HOUR_MINUTE.format(date)
  }

  fun changeDateOnly(date: Long, year: Int, month: Int, day: Int): Long {
    val dateCal = Calendar.getInstance()
    dateCal.timeInMillis = date
    dateCal.set(Calendar.YEAR, year)
    dateCal.set(Calendar.MONTH, month)
    // Time of day is kept; Calendar's lenient default rolls overflow forward, so month 1 with day
    // 30 in a non-leap year becomes March 2.
    dateCal.set(Calendar.DAY_OF_MONTH, day)
    return dateCal.timeInMillis
  }

  fun changeTimeOnly(date: Long, hour: Int, minute: Int, second: Int): Long {
    val dateCal = Calendar.getInstance()
    dateCal.timeInMillis = date
    dateCal.set(Calendar.HOUR_OF_DAY, hour)
    dateCal.set(Calendar.MINUTE, minute)
    // Year, date and milliseconds are kept.
    dateCal.set(Calendar.SECOND, second)
    return dateCal.timeInMillis
  }

  fun getMillis(year: Int, month: Int, day: Int, hour: Int, minute: Int): Long {
    val cal = Calendar.getInstance()
    cal.set(Calendar.YEAR, year)
    cal.set(Calendar.MONTH, month)
    cal.set(Calendar.DAY_OF_MONTH, day)
    cal.set(Calendar.HOUR_OF_DAY, hour)
    cal.set(Calendar.MINUTE, minute)
    // Seconds are not set and keep the current clock's value; only milliseconds are zeroed.
    cal.set(Calendar.MILLISECOND, 0)
    return cal.timeInMillis
  }

  fun convertTwitterDateFromServerToDisplay(serverFormatted: String): String {
    var dateToSend = serverFormatted
    try {
      // If parsing fails, the exception is logged and the input is returned unchanged.
      val serverDate = TWITTER_SERVER.parse(dateToSend)
      dateToSend = TWITTER_DISPLAY.format(serverDate)
    } catch (e: Exception) {
      Logger.log(TAG, e)
    }

    return dateToSend
  }

  fun getDurationDisplayFromSecondsToMinutes(context: Context, durationInSeconds: Int): String {
    // Integer division truncates, so 119 seconds becomes 1; that value both picks the plural form
    // and fills its argument.
    val minutes = durationInSeconds / 60
    return context.resources.getQuantityString(R.plurals.minute, minutes, minutes)
  }

  fun getCallSummaryDuration(startTime: Long, endTime: Long): String {
    // The start uses h:mm without an AM/PM marker and the end uses h:mma, giving for example 2:00
    // - 2:45PM.
    return SINGLE_HOUR_AND_MINUTE.format(startTime) + " - " +
        getTimeForScheduling(endTime)
  }

  fun getCallSummaryDurationWithDate(startTime: Long, endTime: Long): String {
    return DATE_TIME.format(startTime) + " - " +
        getTimeForScheduling(endTime)
  }

  fun getDurationInMinutes(startTime: Long, endTime: Long): Int {
    // Rounds to the nearest whole minute by adding 30 seconds before dividing: 89000 ms gives
    // (89+30)/60 = 1, and 90000 ms gives 120/60 = 2.
    return ((endTime - startTime) / 1000 + 30).toInt() / 60
  }

  fun getServerTimestamp(millis: Long): String {
    // Millisecond precision with a numeric zone offset such as +0000 from the Z pattern.
    return SERVER_TIMESTAMP.format(millis)
  }

  fun formatElapsedTime(elapsedSeconds: Long): String {
    // Android's formatter gives MM:SS or H:MM:SS, for example 75 seconds as 01:15.
    return DateUtils.formatElapsedTime(elapsedSeconds)
  }
}
