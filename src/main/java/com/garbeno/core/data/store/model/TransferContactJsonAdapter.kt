/*
 * Reads and writes TransferContact as a JSON object with three required string fields, streaming
 * through JsonReader and JsonWriter.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TransferContactJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TransferContact>() {
  /**
   * selectName returns the position in this list, so displayName is 0, imageUrl 1, key 2, and any
   * other name -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("displayName", "imageUrl",
      "key")

  /**
   * This one adapter serves all three String fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayName")

  override fun fromJson(reader: JsonReader): TransferContact {
    var _displayName: String? = null
    var _imageUrl: String? = null
    var _key: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails at once, while a repeated name simply overwrites the
          // earlier value.
          _displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "displayName", "displayName", reader)
        }
        1 -> _imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "imageUrl", "imageUrl", reader)
        2 -> _key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "key", "key", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so the name must be skipped before its
          // value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing field is only detected after the whole object is consumed, and the error names the
    // first absent field checked.
    return TransferContact(
        displayName = _displayName ?: throw Util.missingProperty("displayName",
            "displayName", reader),
        imageUrl = _imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl",
            reader),
        key = _key ?: throw Util.missingProperty("key", "key", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TransferContact?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.endObject()
  }

  /**
   * The capacity of 37 matches the label length: 21 for the prefix, 15 for the type name and 1 for
   * the bracket.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TransferContact").append(')')
    }
}
