/*
 * Reads and edits a ScheduledConference's start time, duration, recurrence and invited contacts.
 * The start is written to startTimestamp in epoch seconds, while conferenceStartDate is handled as
 * milliseconds, so every setter divides by 1_000. The recurrence string is turned into a
 * ConferenceRecurrenceRule through a pattern code. containsSameEditableFields treats two
 * conferences as equal by title, start, duration, recurrence text, callOut and contact ids.
 */
package com.solvino.model

import com.solvino.util.ContactUtil

import android.content.Context

import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.SECOND
import java.util.Calendar.YEAR
import java.util.TimeZone

import xe.b_2
import xe.c_2
import xe.d_2
import com.solvino.objects.ConferenceRecurrenceRule

/**
 * Shifts the start date by the difference between the user's timezone offset
 * and the device's default timezone offset.
 */
fun ScheduledConference.adjustStartTime(user: User) {
    val t = System.currentTimeMillis()
    // Difference of the two offsets in ms at the current instant. For example, a user at UTC+2 on
    // a UTC device gives 7_200_000, which moves the start two hours later.
    val dt = TimeZone.getTimeZone(user.timezone).getOffset(t) - TimeZone.getDefault()
        .getOffset(t)
    setDateFromMillis(conferenceStartDate + dt)
}

fun ScheduledConference.getContacts(): List<Contact> {
    return contacts ?: listOf()
}

fun ScheduledConference.containsSameEditableFields(
    context: Context,
    other: ScheduledConference?
): Boolean {
    // Cheap field checks run first. Equal contact counts are required before the id lists are
    // built and compared.
    if (other == null ||
        conferenceTitle != other.conferenceTitle ||
        conferenceStartDate != other.conferenceStartDate ||
        duration != other.duration ||
        getRecurrence(context).displayString != other.getRecurrence(context).displayString ||
        callOut != other.callOut ||
        getContacts().size != other.getContacts().size
    )
        return false

    // Ids are sorted, so contact order doesn't matter, but duplicates count: [a, a, b] differs
    // from [a, b, b].
    val d0 = getContacts().map { c -> ContactUtil.getAppropriateId(c) }.sorted()
    val d1 = other.getContacts().map { c -> ContactUtil.getAppropriateId(c) }.sorted()
    return d0 == d1
}

fun ScheduledConference.getRecurrence(context: Context): ConferenceRecurrenceRule {
    val startDate = conferenceStartDate
    val rrule = recurrence
    // Pattern code for the rule: 0 when no known pattern matches
    var pattern = 0
    if (rrule != null) {
        // Branches are tried in order and the first match wins, so a weekly rule with INTERVAL=2
        // yields 2 before the later checks run.
        pattern = when {
            rrule.contains("FREQ=WEEKLY") && rrule.contains("INTERVAL=2") -> 2
            d_2.a.invoke(rrule) -> 1
            b_2.a.invoke(rrule, startDate) -> 4
            c_2.a.invoke(rrule, startDate) -> 3
            else -> 0
        }
    }
    return ConferenceRecurrenceRule(context, startDate, pattern)
}

fun ScheduledConference.setRecurrence(conferenceRecurrenceRule: ConferenceRecurrenceRule) {
    recurrence = conferenceRecurrenceRule.toString()
}

val ScheduledConference.contactNames: String
    get() = (contacts ?: listOf()).joinToString { it.displayName }

fun ScheduledConference.setInvitedContacts(contacts: Collection<Contact?>) {
    this.contacts = contacts.filterNotNull()
}

fun ScheduledConference.setYearMonthDay(year: Int, month: Int, day: Int) {
    val startDate = conferenceStartDate
    Calendar.getInstance().run {
        timeInMillis = startDate
        set(YEAR, year);
        set(MONTH, month);
        set(DAY_OF_MONTH, day);
        // Only year, month and day change. Hour, minute and seconds come from the existing start,
        // and the division drops sub-second millis.
        startTimestamp = this.timeInMillis / 1_000L
    }
}

fun ScheduledConference.setHourMinutes(
    hour: Int,
    minute: Int
) {
    val startDate = conferenceStartDate
    Calendar.getInstance().run {
        timeInMillis = startDate
        set(HOUR_OF_DAY, hour);
        set(MINUTE, minute);
        set(SECOND, 0)
        // Seconds are set to zero, and any leftover milliseconds are truncated by the division.
        startTimestamp = this.timeInMillis / 1_000L
    }
}

fun ScheduledConference.setDate(
    year: Int,
    month: Int,
    day: Int,
    hour: Int,
    minute: Int
) {
    // Starts from the current device time, so the seconds of now carry into the result.
    Calendar.getInstance().run {
        set(YEAR, year);
        set(MONTH, month);
        set(DAY_OF_MONTH, day);
        set(HOUR_OF_DAY, hour);
        set(MINUTE, minute);
        startTimestamp = this.timeInMillis / 1_000L
    }
}

fun ScheduledConference.setDefaultDate() {
    val startDateTime = System.currentTimeMillis()
    // Order matters: the date is first set to now, then setHourMinutes reads it back and moves it
    // to local midnight.
    setDateFromMillis(startDateTime)
    setHourMinutes(0, 0)
}

fun ScheduledConference.setDateFromMillis(millis: Long) {
    startTimestamp = millis / 1_000L
}

fun ScheduledConference.setDefaultDuration() {
    // Takes the third entry of CONFERENCE_DURATION_IN_SECONDS, so an array with fewer than three
    // entries throws.
    duration = ScheduledConference.Companion.CONFERENCE_DURATION_IN_SECONDS[2]
}
