/*
 * Converts ThreadMemberWithUnreadDetails to and from JSON objects, handing each of its six
 * properties to a Moshi adapter that is fetched once in the constructor. fromJson reads keys in
 * any order into locals and builds the object only after the whole JSON object has been read.
 * toJson writes the same six keys in options order. No state is kept between calls.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ThreadMemberWithUnreadDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ThreadMemberWithUnreadDetails>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson match on
   * those numbers, so reordering keys here requires renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("feed_key", "id", "is_muted", "notify",
      "recent_mention_keys", "unread")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "feed_key")

  /**
   * is_muted is required, so a JSON null fails at once in fromJson rather than becoming false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "is_muted")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "recent_mention_keys")

  /**
   * unread is read into an Int here; asStoreModel widens it to Long later.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "unread")

  /**
   * Every property is required and non-null: a JSON null stops parsing with unexpectedNull, and a
   * missing key fails after endObject with missingProperty. A repeated key keeps its last value,
   * and unknown keys are skipped. Since no property has a default, the constructor is always
   * called directly, with no mask or reflection.
   */
  override fun fromJson(reader: JsonReader): ThreadMemberWithUnreadDetails {
    var feed_key: String? = null
    var id: String? = null
    var is_muted: Boolean? = null
    var notify: String? = null
    var recent_mention_keys: List<String>? = null
    var unread: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          feed_key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feed_key",
              "feed_key", reader)
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        2 -> {
          is_muted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_muted",
              "is_muted", reader)
        }
        3 -> {
          notify = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notify", "notify",
              reader)
        }
        4 -> {
          recent_mention_keys = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("recent_mention_keys", "recent_mention_keys", reader)
        }
        5 -> {
          unread = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unread", "unread",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ThreadMemberWithUnreadDetails(
        feed_key = feed_key ?: throw Util.missingProperty("feed_key", "feed_key", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        is_muted = is_muted ?: throw Util.missingProperty("is_muted", "is_muted", reader),
        notify = notify ?: throw Util.missingProperty("notify", "notify", reader),
        recent_mention_keys = recent_mention_keys ?: throw Util.missingProperty("recent_mention_keys",
            "recent_mention_keys", reader),
        unread = unread ?: throw Util.missingProperty("unread", "unread", reader)
    )
  }

  /**
   * Always writes all six keys in options order. A null value is rejected, so callers that need to
   * write null must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ThreadMemberWithUnreadDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feed_key")
    stringAdapter.toJson(writer, value_.feed_key)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("is_muted")
    booleanAdapter.toJson(writer, value_.is_muted)
    writer.name("notify")
    stringAdapter.toJson(writer, value_.notify)
    writer.name("recent_mention_keys")
    listOfStringAdapter.toJson(writer, value_.recent_mention_keys)
    writer.name("unread")
    intAdapter.toJson(writer, value_.unread)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ThreadMemberWithUnreadDetails)"
}
