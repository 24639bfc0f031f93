/*
 * Converts a Leftbar JSON object to the nested data class and back, matching eight colon-separated
 * keys by their position in the options table. Every field is optional, so a missing key and a
 * JSON null both leave the property null, and unknown keys are skipped. Three adapters from Moshi
 * are reused across the fields: a boxed Boolean adapter for the six expanded flags, a List<String>
 * adapter for the section order and a String adapter for the channel sorting. toJson writes all
 * eight names in table order.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

/**
 * JSON adapter for the [UiStates.Leftbar] nested data class.
 */
internal class UiStates_LeftbarJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UiStates.Leftbar>() {
    /**
     * Position matters here: 0–5 are the expanded flags, 6 is order and 7 is sorting_channels.
     * Inserting a key shifts every later branch in fromJson, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "expanded:callcenters",
        "expanded:channels",
        "expanded:departments",
        "expanded:favorites",
        "expanded:recents",
        "expanded:teams",
        "order:leftbarSections",
        "sorting:channels",
    )
    /**
     * Using the boxed Boolean type lets a JSON null yield null instead of failing, which is what
     * allows each expanded flag to stay unset.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "is_expanded_callcenters",
    )
    /**
     * Types.newParameterizedType keeps the String element type, which a plain List class literal
     * would lose to erasure. For example, ["a","b"] is read as a two-element List<String>.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "order",
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "sorting_channels",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UiStates.Leftbar {
        var is_expanded_callcenters: Boolean? = null
        var is_expanded_channels: Boolean? = null
        var is_expanded_departments: Boolean? = null
        var is_expanded_favorites: Boolean? = null
        var is_expanded_recents: Boolean? = null
        var is_expanded_teams: Boolean? = null
        var order: List<String>? = null
        var sorting_channels: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"expanded:teams":false,"order:leftbarSections":null,"theme":"x"} takes
            // position 5 and sets is_expanded_teams to false, then position 6 and leaves order
            // null. "theme" returns -1 and is skipped, and the other six properties stay null.
            when (reader.selectName(options)) {
                0 -> is_expanded_callcenters = nullableBooleanAdapter.fromJson(reader)
                1 -> is_expanded_channels = nullableBooleanAdapter.fromJson(reader)
                2 -> is_expanded_departments = nullableBooleanAdapter.fromJson(reader)
                3 -> is_expanded_favorites = nullableBooleanAdapter.fromJson(reader)
                4 -> is_expanded_recents = nullableBooleanAdapter.fromJson(reader)
                5 -> is_expanded_teams = nullableBooleanAdapter.fromJson(reader)
                6 -> order = nullableListOfStringAdapter.fromJson(reader)
                7 -> sorting_channels = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so the name and its value
                    // must both be skipped to stay positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are no missingProperty checks, so an empty object {} produces a Leftbar with all
        // eight properties null.
        return UiStates.Leftbar(
            is_expanded_callcenters = is_expanded_callcenters,
            is_expanded_channels = is_expanded_channels,
            is_expanded_departments = is_expanded_departments,
            is_expanded_favorites = is_expanded_favorites,
            is_expanded_recents = is_expanded_recents,
            is_expanded_teams = is_expanded_teams,
            order = order,
            sorting_channels = sorting_channels,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: UiStates.Leftbar?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // These names must match the options strings and the @Json names exactly, or a round trip
        // loses the value. Null properties are written or dropped according to the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("expanded:callcenters")
        nullableBooleanAdapter.toJson(writer, value_.is_expanded_callcenters)

        writer.name("expanded:channels")
        nullableBooleanAdapter.toJson(writer, value_.is_expanded_channels)

        writer.name("expanded:departments")
        nullableBooleanAdapter.toJson(writer, value_.is_expanded_departments)

        writer.name("expanded:favorites")
        nullableBooleanAdapter.toJson(writer, value_.is_expanded_favorites)

        writer.name("expanded:recents")
        nullableBooleanAdapter.toJson(writer, value_.is_expanded_recents)

        writer.name("expanded:teams")
        nullableBooleanAdapter.toJson(writer, value_.is_expanded_teams)

        writer.name("order:leftbarSections")
        nullableListOfStringAdapter.toJson(writer, value_.order)

        writer.name("sorting:channels")
        nullableStringAdapter.toJson(writer, value_.sorting_channels)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UiStates.Leftbar)"
}
