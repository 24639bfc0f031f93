package com.garbeno.core.data.store.model

import java.time.LocalTime

data class ContactWorkingHours(
    val key: String,
    val workingHours: WorkingHours
) {

    /**
     * Reads the time list stored under the given day key and pairs it into start/end ranges.
     * @param key The day key in the working hours data.
     * @return The parsed ranges, or null if the key is missing, the list has an odd size or a time fails to parse.
     */
    private fun parseWorkingHours(key: String): List<com.garbeno.core.domain.model.WorkingHours>? {
        // An odd-sized list cannot be split into start/end pairs, so the whole day is treated as
        // unknown (null).
        return workingHours.data[key]?.takeIf { it.size % 2 == 0 }?.let { list ->
            runCatching {
                buildList {
                    // Step equals size, so pairs never overlap: [09:00, 12:00, 13:00, 17:00]
                    // yields 09:00–12:00 and 13:00–17:00.
                    for (pair in list.windowed(size = 2, step = 2)) {
                        add(
                            com.garbeno.core.domain.model.WorkingHours(
                                start = LocalTime.parse(pair[0]),
                                end = LocalTime.parse(pair[1])
                            )
                        )
                    }
                }
            }.getOrNull()
        }
    }

    /**
     * Each weekday is parsed independently; a bad entry only nulls that day.
     */
    fun asDomainModel(): com.garbeno.core.domain.model.ContactWorkingHours {
        return com.garbeno.core.domain.model.ContactWorkingHours(
            monday = parseWorkingHours("monday_hours"),
            tuesday = parseWorkingHours("tuesday_hours"),
            wednesday = parseWorkingHours("wednesday_hours"),
            thursday = parseWorkingHours("thursday_hours"),
            friday = parseWorkingHours("friday_hours"),
            saturday = parseWorkingHours("saturday_hours"),
            sunday = parseWorkingHours("sunday_hours")
        )
    }
}
