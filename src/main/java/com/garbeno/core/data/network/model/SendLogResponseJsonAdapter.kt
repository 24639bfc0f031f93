package com.garbeno.core.data.network.model

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi

/**
 * Converts a JSON object into the
 * [SendLogResponse] data class and back.
 *
 */
class SendLogResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SendLogResponse>() {
  /**
   * "id" is the only known key, at index 0. Any other key lands in the -1 branch and is dropped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id")
  private val nullableStringAdapter: JsonAdapter<String?> =
          moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Never fails for a missing "id"; the field just stays null. An object with no keys at all still
   * yields SendLogResponse(null).
   */
  override fun fromJson(reader: JsonReader): SendLogResponse {
    reader.h()
    var iD: String? = null

    while (reader.q()) {
      when (reader.U(this.options)) {
        0 -> iD = this.nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name: skip it together with its value
          reader.a0()

          reader.z0()
        }
      }
    }
    reader.m()

    // When "id" appears more than once, the last value read is the one kept.
    return SendLogResponse(iD)
  }

  /**
   * Always writes the "id" key, even when its value is null.
   */
  override fun toJson(writer: JsonWriter, value_: SendLogResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.h()
    writer.r("id")

    this.nullableStringAdapter.toJson(writer, value_.id)

    writer.o()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${SendLogResponse::class.java.simpleName
  })"
}
