/*
 * Converts DidsDetail to and from a JSON object with eight optional fields, using string and
 * boolean adapters taken from the supplied Moshi. fromJson accepts the names in any order, matches
 * each against the options table by index, skips names it does not know, and builds DidsDetail
 * with null for every absent key. toJson writes all eight names in one fixed order and passes null
 * properties to the nullable adapters.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DidsDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DidsDetail>() {
  /**
   * The position of each name here is the index selectName returns, and the when branches in
   * fromJson rely on it, so reordering or inserting a name must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("areaCode", "country", "display",
      "id", "isTollFree", "label", "labelEdited", "number")

  /**
   * Shared by all six string fields, not only areaCode.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "areaCode")

  /**
   * javaObjectType requests the boxed Boolean so a JSON null can come back as null; shared by
   * isTollFree and labelEdited.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTollFree")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DidsDetail").append(')') }

  /**
   * Every local starts null and no key is required, so {} yields a DidsDetail with all eight
   * fields null, and a name repeated in the input keeps its last value.
   */
  override fun fromJson(reader: JsonReader): DidsDetail {
    var areaCode: String? = null
    var country: String? = null
    var display: String? = null
    var id: String? = null
    var isTollFree: Boolean? = null
    var label: String? = null
    var labelEdited: Boolean? = null
    var number: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> areaCode = nullableStringAdapter.fromJson(reader)
        1 -> country = nullableStringAdapter.fromJson(reader)
        2 -> display = nullableStringAdapter.fromJson(reader)
        3 -> id = nullableStringAdapter.fromJson(reader)
        4 -> isTollFree = nullableBooleanAdapter.fromJson(reader)
        5 -> label = nullableStringAdapter.fromJson(reader)
        6 -> labelEdited = nullableBooleanAdapter.fromJson(reader)
        7 -> number = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DidsDetail(
        areaCode = areaCode,
        country = country,
        display = display,
        id = id,
        isTollFree = isTollFree,
        label = label,
        labelEdited = labelEdited,
        number = number
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: DidsDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("areaCode")
    nullableStringAdapter.toJson(writer, value_.areaCode)

    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)

    writer.name("display")
    nullableStringAdapter.toJson(writer, value_.display)

    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)

    writer.name("isTollFree")
    nullableBooleanAdapter.toJson(writer, value_.isTollFree)

    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)

    writer.name("labelEdited")
    nullableBooleanAdapter.toJson(writer, value_.labelEdited)

    writer.name("number")
    nullableStringAdapter.toJson(writer, value_.number)

    writer.endObject()
  }
}
