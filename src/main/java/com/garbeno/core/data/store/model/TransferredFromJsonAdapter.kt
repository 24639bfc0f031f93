/*
 * Converts between JSON objects and TransferredFrom, where only key is required and the other
 * fourteen fields accept null or absence. fromJson collects each field into a local as names
 * arrive in any order, then builds the object once endObject has consumed the closing brace.
 * toJson emits all fifteen names in a fixed order.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TransferredFromJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TransferredFrom>() {
  /**
   * The order here must match the when branches below: selectName gives the list position, for
   * example 3 for abbr and 14 for officeId, and -1 for unknown names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "shortKey", "type", "abbr",
      "dateModified", "displayName", "displayPrimaryPhone", "displayUberPhone", "dialString",
      "primaryEmail", "primaryPhone", "uberPhone", "image_url", "locale", "officeId")

  /**
   * Used only for key, whose null is rejected during reading.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "key")

  /**
   * Shared by all twelve optional string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "shortKey")

  /**
   * The boxed Java Long type lets dateModified and officeId hold null rather than a primitive
   * long.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "dateModified")

  override fun fromJson(reader: JsonReader): TransferredFrom {
    var _key: String? = null
    var _shortKey: String? = null
    var _type: String? = null
    var _abbr: String? = null
    var _dateModified: Long? = null
    var _displayName: String? = null
    var _displayPrimaryPhone: String? = null
    var _displayUberPhone: String? = null
    var _dialString: String? = null
    var _primaryEmail: String? = null
    var _primaryPhone: String? = null
    var _uberPhone: String? = null
    var _image_url: String? = null
    var _locale: String? = null
    var _officeId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for key throws immediately, and a duplicate key replaces the earlier value.
        0 -> _key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                  reader)
        // Optional fields take an explicit null as it is, so a null and a missing name end the
        // same way.
        1 -> _shortKey = nullableStringAdapter.fromJson(reader)
        2 -> _type = nullableStringAdapter.fromJson(reader)
        3 -> _abbr = nullableStringAdapter.fromJson(reader)
        4 -> _dateModified = nullableLongAdapter.fromJson(reader)
        5 -> _displayName = nullableStringAdapter.fromJson(reader)
        6 -> _displayPrimaryPhone = nullableStringAdapter.fromJson(reader)
        7 -> _displayUberPhone = nullableStringAdapter.fromJson(reader)
        8 -> _dialString = nullableStringAdapter.fromJson(reader)
        9 -> _primaryEmail = nullableStringAdapter.fromJson(reader)
        10 -> _primaryPhone = nullableStringAdapter.fromJson(reader)
        11 -> _uberPhone = nullableStringAdapter.fromJson(reader)
        12 -> _image_url = nullableStringAdapter.fromJson(reader)
        13 -> _locale = nullableStringAdapter.fromJson(reader)
        14 -> _officeId = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName did not consume the unmatched name, so the name is skipped first and then
          // its whole value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only key is checked here, so a body without key throws a missing-property error even if all
    // other fields are present.
    return TransferredFrom(
        key = _key ?: throw Util.missingProperty("key", "key", reader),
        shortKey = _shortKey,
        type = _type,
        abbr = _abbr,
        dateModified = _dateModified,
        displayName = _displayName,
        displayPrimaryPhone = _displayPrimaryPhone,
        displayUberPhone = _displayUberPhone,
        dialString = _dialString,
        primaryEmail = _primaryEmail,
        primaryPhone = _primaryPhone,
        uberPhone = _uberPhone,
        image_url = _image_url,
        locale = _locale,
        officeId = _officeId
    )
  }

  override fun toJson(writer: JsonWriter, value_: TransferredFrom?) {
    // Null input is refused, and callers that need nullable output wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("shortKey")
    // Null values are passed to the writer, which drops both the name and the value unless it is
    // set to serialize nulls.
    nullableStringAdapter.toJson(writer, value_.shortKey)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("abbr")
    nullableStringAdapter.toJson(writer, value_.abbr)
    writer.name("dateModified")
    nullableLongAdapter.toJson(writer, value_.dateModified)
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("displayPrimaryPhone")
    nullableStringAdapter.toJson(writer, value_.displayPrimaryPhone)
    writer.name("displayUberPhone")
    nullableStringAdapter.toJson(writer, value_.displayUberPhone)
    writer.name("dialString")
    nullableStringAdapter.toJson(writer, value_.dialString)
    writer.name("primaryEmail")
    nullableStringAdapter.toJson(writer, value_.primaryEmail)
    writer.name("primaryPhone")
    nullableStringAdapter.toJson(writer, value_.primaryPhone)
    writer.name("uberPhone")
    nullableStringAdapter.toJson(writer, value_.uberPhone)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.image_url)
    writer.name("locale")
    nullableStringAdapter.toJson(writer, value_.locale)
    writer.name("officeId")
    nullableLongAdapter.toJson(writer, value_.officeId)
    writer.endObject()
  }

  /**
   * The capacity of 37 fits exactly: 21 for the prefix, 15 for the type name and 1 for the
   * bracket.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TransferredFrom").append(')')
    }
}
