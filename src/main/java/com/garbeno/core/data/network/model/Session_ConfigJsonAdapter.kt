/*
 * Reads and writes Session.Config as a JSON object whose only known member, analytics_id, is an
 * optional string; unknown members are skipped when reading.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class Session_ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<Session.Config>() {
  private val options: JsonReader.Options = JsonReader.Options.of("analytics_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "analytics_id")

  override fun fromJson(reader: JsonReader): Session.Config {
    var analytics_id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A missing key and a JSON null both leave analytics_id null, so reading never fails on
          // this member.
          analytics_id = nullableStringAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Session.Config(
        analytics_id = analytics_id
    )
  }

  /**
   * Calls name for analytics_id even when its value is null.
   */
  override fun toJson(writer: JsonWriter, value_: Session.Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("analytics_id")
    nullableStringAdapter.toJson(writer, value_.analytics_id)
    writer.endObject()
  }

  /**
   * The capacity of 36 is 20 + 1 + 14 + 1, the exact label length.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Session.Config").append(')') }
}
