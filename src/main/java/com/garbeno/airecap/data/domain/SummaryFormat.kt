/*
 * Maps format strings to summary formats and falls back to MEDIUM for null or unknown values.
 */
package com.garbeno.airecap.data.domain

enum class SummaryFormat(val format: String) {
    BULLET("bullet"),
    LONG("long"),
    MEDIUM("medium"),
    SHORT("short");

    companion object {
        /**
         * Built once from each entry's format string, so the keys are bullet, long, medium and
         * short.
         */
        private val map = entries.associateBy(SummaryFormat::format)
        /**
         * The match is exact and case-sensitive: "short" gives SHORT, while "Short" or null gives
         * MEDIUM.
         */
        fun fromString(value: String?) = map[value] ?: SummaryFormat.MEDIUM
    }
}
