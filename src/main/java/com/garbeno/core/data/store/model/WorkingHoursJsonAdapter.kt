/*
 * Reads and writes WorkingHours as an object with one data property, which is a map from string
 * keys to lists of strings. The nested adapter for that parameterized type is built once. fromJson
 * fills the map from the data field and toJson writes it back under the same name, so the JSON
 * shape is the wrapper object, not the bare map.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class WorkingHoursJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkingHours>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Types.newParameterizedType keeps the generic arguments, so Moshi resolves adapters for
   * Map<String, List<String>> instead of an untyped map.
   */
  private val mapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>> = moshi.adapter(
      Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "data")

  override fun fromJson(reader: JsonReader): WorkingHours {
    var data: Map<String, List<String>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = mapOfStringListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WorkingHours(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WorkingHours?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    mapOfStringListOfStringAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkingHours)"
}
