/*
 * Converts a JSON object with a single optional id key into SendLogResponse and back. Any other
 * key is skipped, and a missing or null id gives a null id, so fromJson never fails on absent
 * fields.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Converts a JSON object into the
 * [SendLogResponse] data class and back.
 *
 */
class SendLogResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SendLogResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")
  private val nullableStringAdapter: JsonAdapter<String?> =
          moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Reads one object. If "id" is repeated, the last value is kept.
   */
  override fun fromJson(reader: JsonReader): SendLogResponse {
    reader.beginObject()
    var iD: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> iD = this.nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name: skip it together with its value
          reader.skipName()

          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // id is nullable, so no missing-property check is needed before construction.
    return SendLogResponse(iD)
  }

  /**
   * Throws on a null value instead of writing JSON null. Wrap the adapter with nullSafe() for
   * nullable input.
   */
  override fun toJson(writer: JsonWriter, value_: SendLogResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The id name is always written. A null id is emitted or dropped according to the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("id")

    this.nullableStringAdapter.toJson(writer, value_.id)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${SendLogResponse::class.java.simpleName
  })"
}
