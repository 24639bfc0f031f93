/*
 * Converts VcardAvatar to and from a JSON object whose one required key, "url", holds a string
 * read and written through a String adapter from the given Moshi. fromJson rejects both an
 * explicit null and a missing key, so any VcardAvatar it returns has a url, and it skips unknown
 * keys. toJson refuses a null VcardAvatar.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class VcardAvatarJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VcardAvatar>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("VcardAvatar").append(')') }

  override fun fromJson(reader: JsonReader): VcardAvatar {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws here at once, while an absent key is only caught after the loop
        // ends.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example {} or {"size":1} reaches this point with url still null and throws.
    return VcardAvatar(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VcardAvatar?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
