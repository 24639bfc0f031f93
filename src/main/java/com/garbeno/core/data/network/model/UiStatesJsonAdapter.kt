/*
 * Reads and writes UiStates JSON whose only recognised key is "leftbar". It hands that key's
 * contents to the Leftbar adapter fetched from Moshi and skips every other key. Because leftbar is
 * nullable, a missing or null value gives UiStates(leftbar = null) rather than an error.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

/**
 * JSON adapter for the [UiStates] data class.
 */
internal class UiStatesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UiStates>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "leftbar",
    )
    /**
     * This adapter is looked up from Moshi when this adapter is built, so an adapter for Leftbar
     * must be resolvable at that point.
     */
    private val nullableLeftbarAdapter: JsonAdapter<UiStates.Leftbar?> = moshi.adapter(
        UiStates.Leftbar::class.java,
        emptySet(),
        "leftbar",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UiStates {
        var leftbar: UiStates.Leftbar? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> leftbar = nullableLeftbarAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and the value must be skipped, because selectName does not
                    // consume a name it fails to match.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UiStates(
            leftbar = leftbar,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: UiStates?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("leftbar")
        // Whether a null leftbar is written as "leftbar": null or left out depends on the writer's
        // serializeNulls setting.
        nullableLeftbarAdapter.toJson(writer, value_.leftbar)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UiStates)"
}
