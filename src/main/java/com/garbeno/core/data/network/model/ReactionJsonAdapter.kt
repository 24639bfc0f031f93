/*
 * Reads and writes Reaction as a JSON object whose five fields are all optional. fromJson matches
 * each name against options by index, decodes it with the adapter for its type and skips unknown
 * names. toJson writes all five names in a fixed order.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReactionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Reaction>() {
  /**
   * Indexes in this list are the branch numbers in fromJson, so adding or reordering a name means
   * changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date_added", "has_reacted", "ids",
      "keys", "num")

  /**
   * Shared by date_added and num.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "date_added")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "has_reacted")

  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
          emptySet(), "ids")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "keys")

  /**
   * No field is required, so an empty object, or one holding only unknown names, yields a Reaction
   * whose fields are all null.
   */
  override fun fromJson(reader: JsonReader): Reaction {
    var date_added: Long? = null
    var has_reacted: Boolean? = null
    var ids: List<Long>? = null
    var keys: List<String>? = null
    var num: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> date_added = nullableLongAdapter.fromJson(reader)
        1 -> has_reacted = nullableBooleanAdapter.fromJson(reader)
        2 -> ids = nullableListOfLongAdapter.fromJson(reader)
        3 -> keys = nullableListOfStringAdapter.fromJson(reader)
        4 -> num = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Reaction(
        date_added = date_added,
        has_reacted = has_reacted,
        ids = ids,
        keys = keys,
        num = num
    )
  }

  /**
   * A null Reaction throws; wrap the adapter with nullSafe() for nullable values. Whether null
   * fields appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Reaction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date_added")
    nullableLongAdapter.toJson(writer, value_.date_added)
    writer.name("has_reacted")
    nullableBooleanAdapter.toJson(writer, value_.has_reacted)
    writer.name("ids")
    nullableListOfLongAdapter.toJson(writer, value_.ids)
    writer.name("keys")
    nullableListOfStringAdapter.toJson(writer, value_.keys)
    writer.name("num")
    nullableLongAdapter.toJson(writer, value_.num)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Reaction)"
}
