/*
 * Converts VcardUrl to and from a JSON object whose only property, url, is a required string.
 * Unknown names are skipped, a null url is rejected as unexpected, and an absent url is rejected
 * as missing.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class VcardUrlJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VcardUrl>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun fromJson(reader: JsonReader): VcardUrl {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for url and -1 for any other name, whose name and value are both
      // skipped.
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VcardUrl(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  /**
   * A null value is refused, so callers that need to write null must wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: VcardUrl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VcardUrl)"
}
