package com.garbeno.core.domain.model

import java.time.DayOfWeek

/**
 * Working hours of a contact.
 *
 * Each day of the week is represented by a list of [WorkingHours].
 */
data class ContactWorkingHours(
    private val monday: List<WorkingHours>?,
    private val tuesday: List<WorkingHours>?,
    private val wednesday: List<WorkingHours>?,
    private val thursday: List<WorkingHours>?,
    private val friday: List<WorkingHours>?,
    private val saturday: List<WorkingHours>?,
    private val sunday: List<WorkingHours>?,
) {
    /**
     * Returns null when no hours are given for that day, which callers must tell apart from an
     * empty list.
     */
    fun workingHoursOfDay(dayOfWeek: DayOfWeek) = when (dayOfWeek) {
        DayOfWeek.MONDAY -> monday
        DayOfWeek.TUESDAY -> tuesday
        DayOfWeek.WEDNESDAY -> wednesday
        DayOfWeek.THURSDAY -> thursday
        DayOfWeek.FRIDAY -> friday
        DayOfWeek.SATURDAY -> saturday
        DayOfWeek.SUNDAY -> sunday
    }
}
