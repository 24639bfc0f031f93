/*
 * Reads and writes StaffDetails as a JSON object with two required array properties, assistants
 * and executives, parsed by one shared set-of-strings adapter. Unknown names are skipped. An
 * explicit null throws during the loop, and an absent property throws after endObject. toJson
 * rejects a null root and writes both names in options order.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StaffDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StaffDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("assistants", "executives")

  /**
   * Parsing into a Set collapses repeated strings, so ["a","a"] yields a one-element set.
   */
  private val setOfStringAdapter: JsonAdapter<Set<String>> =
      moshi.adapter<Set<String>>(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(),
      "assistants")

  /**
   * Capacity 34 is the exact length of GeneratedJsonAdapter(StaffDetails).
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("StaffDetails").append(')') }

  override fun fromJson(reader: JsonReader): StaffDetails {
    var assistants: Set<String>? = null
    var executives: Set<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> assistants = setOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assistants",
            "assistants", reader)
        1 -> executives = setOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("executives",
            "executives", reader)
      }
    }
    reader.endObject()
    // An empty array is accepted and gives an empty set; only a missing name or a null value
    // fails.
    return StaffDetails(
      assistants = assistants ?: throw Util.missingProperty("assistants", "assistants", reader),
      executives = executives ?: throw Util.missingProperty("executives", "executives", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StaffDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("assistants")
    setOfStringAdapter.toJson(writer, value_.assistants)
    writer.name("executives")
    setOfStringAdapter.toJson(writer, value_.executives)
    writer.endObject()
  }
}
