/*
 * Converts VcardOrg to and from a JSON object whose one key, "org", may hold any JSON value, read
 * and written through Moshi's adapter for Any. The field is optional: an absent key or an explicit
 * null both give org null, and unknown keys are skipped. VcardOrg.getOrgValue later turns only a
 * string or a list of strings into its result.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VcardOrgJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VcardOrg>() {
  private val options: JsonReader.Options = JsonReader.Options.of("org")

  /**
   * With Moshi's built-in object adapter, a JSON string becomes a String, an array a List, an
   * object a Map and a number a Double.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "org")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("VcardOrg").append(')') }

  override fun fromJson(reader: JsonReader): VcardOrg {
    var org: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later "org" key overwrites an earlier one.
        0 -> org = nullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VcardOrg(
        org = org,
    )
  }

  override fun toJson(writer: JsonWriter, value_: VcardOrg?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("org")
    nullableAnyAdapter.toJson(writer, value_.org)
    writer.endObject()
  }
}
