/*
 * Plain data class, not marked Serializable, bundling duration, source and start date values.
 */
package com.solvino.conference.meetings.network.model

data class ScheduledData(
    val duration: Long,
    val source: String,
    val startDate: Long
)
