/*
 * Pairs a start and an end LocalTime of day, with no date or zone attached.
 */
package com.garbeno.core.domain.model

import java.time.LocalTime

data class WorkingHours(
    val start: LocalTime,
    val end: LocalTime
)
