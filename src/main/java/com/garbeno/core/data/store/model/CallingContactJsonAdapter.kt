/*
 * Reads and writes CallingContact as a JSON object through Moshi. fromJson matches each name
 * against a fixed options table, whose order decides the index numbers handled in its loop, and it
 * skips names it does not recognise. toJson writes all eleven fields in a fixed order. Only key is
 * required: a JSON null for key and a missing key both throw, while every other field may be
 * absent or null.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CallingContactJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CallingContact>() {
  /**
   * The position of each name here is its case number in fromJson's when, so reordering this list
   * without renumbering those cases would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("companyId",
      "companyName", "displayName", "displayPrimaryPhone", "imageUrl", "jobTitle", "key",
      "primaryEmail", "primaryPhone", "shortName", "type")

  /**
   * Uses the boxed Long type so that companyId can be null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "companyId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "companyName")

  /**
   * Non-null adapter used only for key, and a null it returns is rejected in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  override fun fromJson(reader: JsonReader): CallingContact {
    // All locals start as null, so any field absent from the JSON stays null; key is checked only
    // after the whole object has been read.
    var companyId: Long? = null
    var companyName: String? = null
    var displayName: String? = null
    var displayPrimaryPhone: String? = null
    var imageUrl: String? = null
    var jobTitle: String? = null
    var key: String? = null
    var primaryEmail: String? = null
    var primaryPhone: String? = null
    var shortName: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> companyId = nullableLongAdapter.fromJson(reader)
        1 -> companyName = nullableStringAdapter.fromJson(reader)
        2 -> displayName = nullableStringAdapter.fromJson(reader)
        3 -> displayPrimaryPhone = nullableStringAdapter.fromJson(reader)
        4 -> imageUrl = nullableStringAdapter.fromJson(reader)
        5 -> jobTitle = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for key throws here, with the field name and the reader's path.
        6 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        7 -> primaryEmail = nullableStringAdapter.fromJson(reader)
        8 -> primaryPhone = nullableStringAdapter.fromJson(reader)
        9 -> shortName = nullableStringAdapter.fromJson(reader)
        10 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared in the object throws here, after the whole object has been
    // consumed.
    return CallingContact(
        companyId = companyId,
        companyName = companyName,
        displayName = displayName,
        displayPrimaryPhone = displayPrimaryPhone,
        imageUrl = imageUrl,
        jobTitle = jobTitle,
        key = key ?: throw Util.missingProperty("key", "key", reader),
        primaryEmail = primaryEmail,
        primaryPhone = primaryPhone,
        shortName = shortName,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value_: CallingContact?) {
    // A null value throws instead of writing a JSON null, so callers need a null-safe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null fields are passed on to the writer, and whether they appear as JSON null depends on the
    // writer's serializeNulls setting.
    writer.name("companyId")
    nullableLongAdapter.toJson(writer, value_.companyId)
    writer.name("companyName")
    nullableStringAdapter.toJson(writer, value_.companyName)
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("displayPrimaryPhone")
    nullableStringAdapter.toJson(writer, value_.displayPrimaryPhone)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("jobTitle")
    nullableStringAdapter.toJson(writer, value_.jobTitle)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("primaryEmail")
    nullableStringAdapter.toJson(writer, value_.primaryEmail)
    writer.name("primaryPhone")
    nullableStringAdapter.toJson(writer, value_.primaryPhone)
    writer.name("shortName")
    nullableStringAdapter.toJson(writer, value_.shortName)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CallingContact)"
}
