/*
 * Holds sidebar UI state as Moshi parses it: an optional leftbar object with expanded flags, a
 * section order and a channel sorting string. Every property is nullable, so a missing key just
 * becomes null. The colon-containing keys are mapped through @Json names.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UiStates(
    val leftbar: Leftbar?
) {
    @JsonClass(generateAdapter = true)
    data class Leftbar(
        @Json(name = "expanded:callcenters")
        val is_expanded_callcenters: Boolean?,
        @Json(name = "expanded:channels")
        val is_expanded_channels: Boolean?,
        @Json(name = "expanded:departments")
        val is_expanded_departments: Boolean?,
        @Json(name = "expanded:favorites")
        val is_expanded_favorites: Boolean?,
        @Json(name = "expanded:recents")
        val is_expanded_recents: Boolean?,
        @Json(name = "expanded:teams")
        val is_expanded_teams: Boolean?,
        @Json(name = "order:leftbarSections")
        val order: List<String>?,
        @Json(name = "sorting:channels")
        val sorting_channels: String?
    )
}
