/*
 * Converts VcardPhoneNumber to and from a JSON object with a required string phoneNumber and an
 * optional meta object. Each property goes through a nested Moshi adapter that is obtained once in
 * the constructor. fromJson collects the fields in locals before it builds the object, so the
 * order of fields in the input does not matter.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class VcardPhoneNumberJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VcardPhoneNumber>() {
  /**
   * The order of these names fixes the indexes that selectName returns: 0 for phoneNumber, 1 for
   * meta and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber", "meta")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "phoneNumber")

  private val nullableMetaDataAdapter: JsonAdapter<MetaData?> =
      moshi.adapter(MetaData::class.java, emptySet(), "meta")

  override fun fromJson(reader: JsonReader): VcardPhoneNumber {
    var phoneNumber: String? = null
    var meta: MetaData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for phoneNumber fails here instead of being stored; if the name
        // repeats, the last value wins.
        0 -> phoneNumber = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
        // A null meta and an absent meta both leave the field null.
        1 -> meta = nullableMetaDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A phoneNumber that never appeared in the object is reported as a missing property.
    return VcardPhoneNumber(
        phoneNumber = phoneNumber
            ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
        meta = meta,
    )
  }

  override fun toJson(writer: JsonWriter, value_: VcardPhoneNumber?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("meta")
    nullableMetaDataAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VcardPhoneNumber)"
}
