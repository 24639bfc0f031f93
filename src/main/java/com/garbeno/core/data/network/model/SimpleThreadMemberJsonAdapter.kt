/*
 * Reads and writes a SimpleThreadMember as a JSON object with three required string properties:
 * display_name, key and short_name. fromJson matches each name by its index in options. It builds
 * the member only after endObject. One shared string adapter handles every field, and toJson
 * writes the names in the same order.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SimpleThreadMemberJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SimpleThreadMember>() {
  /**
   * Option indexes 0, 1 and 2 must stay in step with the when branches in fromJson. Reordering
   * these names without the branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("display_name", "key",
      "short_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "display_name")

  /**
   * Capacity 40 is the exact length of GeneratedJsonAdapter(SimpleThreadMember).
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SimpleThreadMember").append(')') }

  override fun fromJson(reader: JsonReader): SimpleThreadMember {
    var display_name: String? = null
    var key: String? = null
    var short_name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws here at once, while an absent name is only caught when the
        // member is constructed below. A repeated name simply overwrites the earlier value.
        0 -> display_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display_name",
            "display_name", reader)
        1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        2 -> short_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("short_name", "short_name",
            reader)
      }
    }
    reader.endObject()
    return SimpleThreadMember(
      display_name = display_name ?: throw Util.missingProperty("display_name", "display_name", reader),
      key = key ?: throw Util.missingProperty("key", "key", reader),
      short_name = short_name ?: throw Util.missingProperty("short_name", "short_name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SimpleThreadMember?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display_name")
    stringAdapter.toJson(writer, value_.display_name)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("short_name")
    stringAdapter.toJson(writer, value_.short_name)
    writer.endObject()
  }
}
