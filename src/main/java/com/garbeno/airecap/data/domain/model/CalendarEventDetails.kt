/*
 * Holds an event's start and end, each kept as an Int and a Long.
 */
package com.garbeno.airecap.data.domain.model

data class CalendarEventDetails(
    val end: Int,
    val endDate: Long,
    val start: Int,
    val startDate: Long
)
