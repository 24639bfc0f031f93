/*
 * Converts ThreadMember to and from JSON objects, handing each property to a Moshi adapter that is
 * obtained once in the constructor. fromJson reads the sixteen keys into locals in any order and
 * uses mask0 to track whether recent_mention_keys was seen. It then builds the object either
 * through the plain constructor or through a cached reflective defaults constructor. toJson writes
 * all sixteen keys in the same fixed order as the options table. The only state kept between calls
 * is that cached constructor.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ThreadMemberJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ThreadMember>() {
  /**
   * selectName returns a key's position in this list, so the numbered when branches in fromJson
   * and the bit cleared for index 13 depend on this order; inserting a key would shift every index
   * after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "date_accessed", "date_added", "date_modified", "feed",
      "feed_key", "feed_target_key", "id", "latest_replies", "member", "member_key", "member_names",
      "member_short_key", "recent_mention_keys", "unread", "unread_replies")

  /**
   * Shared by count, date_modified and unread, so a JSON null for any of them becomes a Kotlin
   * null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "count")

  /**
   * Used for date_accessed and date_added, which the constructor takes as primitive longs;
   * fromJson turns a null result into an unexpectedNull error.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "date_accessed")

  private val nullableFeedItemAdapter: JsonAdapter<FeedItem?> = moshi.adapter(FeedItem::class.java,
      emptySet(), "feed")

  /**
   * One adapter serves all five required string keys: feed_key, feed_target_key, id, member_key
   * and member_short_key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "feed_key")

  /**
   * Shared by latest_replies and unread_replies.
   */
  private val nullableListOfFeedItemAdapter: JsonAdapter<List<FeedItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeedItem::class.java), emptySet(),
      "latest_replies")

  private val nullableContactAdapter: JsonAdapter<Contact?> = moshi.adapter(Contact::class.java,
      emptySet(), "member")

  private val nullableListOfSimpleThreadMemberAdapter: JsonAdapter<List<SimpleThreadMember>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SimpleThreadMember::class.java),
      emptySet(), "member_names")

  /**
   * The list type is non-null, so recent_mention_keys may be absent, which selects its default,
   * but an explicit JSON null is an error.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "recent_mention_keys")

  @Volatile
  private var constructorRef: Constructor<ThreadMember>? = null

  /**
   * Seven keys are required and non-null: a null value fails at once with unexpectedNull, and an
   * absent one fails after endObject with missingProperty. The eight nullable keys become null
   * when absent or null, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): ThreadMember {
    var count: Long? = null
    var date_accessed: Long? = null
    var date_added: Long? = null
    var date_modified: Long? = null
    var feed: FeedItem? = null
    var feed_key: String? = null
    var feed_target_key: String? = null
    var id: String? = null
    var latest_replies: List<FeedItem>? = null
    var member: Contact? = null
    var member_key: String? = null
    var member_names: List<SimpleThreadMember>? = null
    var member_short_key: String? = null
    var recent_mention_keys: List<String>? = null
    var unread: Long? = null
    var unread_replies: List<FeedItem>? = null
    // Starts with all 32 bits set, meaning every defaultable parameter still wants its default;
    // only bit 13, for recent_mention_keys, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          count = nullableLongAdapter.fromJson(reader)
        }
        1 -> {
          date_accessed = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date_accessed",
              "date_accessed", reader)
        }
        2 -> {
          date_added = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date_added",
              "date_added", reader)
        }
        3 -> {
          date_modified = nullableLongAdapter.fromJson(reader)
        }
        4 -> {
          feed = nullableFeedItemAdapter.fromJson(reader)
        }
        5 -> {
          feed_key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feed_key",
              "feed_key", reader)
        }
        6 -> {
          feed_target_key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feed_target_key",
              "feed_target_key", reader)
        }
        7 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        8 -> {
          latest_replies = nullableListOfFeedItemAdapter.fromJson(reader)
        }
        9 -> {
          member = nullableContactAdapter.fromJson(reader)
        }
        10 -> {
          member_key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("member_key",
              "member_key", reader)
        }
        11 -> {
          member_names = nullableListOfSimpleThreadMemberAdapter.fromJson(reader)
        }
        12 -> {
          member_short_key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("member_short_key",
              "member_short_key", reader)
        }
        // Worked example: -1 and 0xffffdfff gives 0xffffdfff, which differs from -1 only in
        // 0x2000, that is 1 shl 13, the bit for this key.
        13 -> {
          recent_mention_keys = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("recent_mention_keys", "recent_mention_keys", reader)
          // Clear the default-value bit of parameter 13
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          unread = nullableLongAdapter.fromJson(reader)
        }
        15 -> {
          unread_replies = nullableListOfFeedItemAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when key 13 was read, since that is the only bit ever cleared, so no default
    // is needed and the declared constructor is called. Reaching this branch also means
    // recent_mention_keys is non-null, because its branch throws on null, so the cast below holds.
    if (mask0 == 0xffffdfff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ThreadMember(
          count = count,
          date_accessed = date_accessed ?: throw Util.missingProperty("date_accessed", "date_accessed",
              reader),
          date_added = date_added ?: throw Util.missingProperty("date_added", "date_added", reader),
          date_modified = date_modified,
          feed = feed,
          feed_key = feed_key ?: throw Util.missingProperty("feed_key", "feed_key", reader),
          feed_target_key = feed_target_key ?: throw Util.missingProperty("feed_target_key",
              "feed_target_key", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          latest_replies = latest_replies,
          member = member,
          member_key = member_key ?: throw Util.missingProperty("member_key", "member_key", reader),
          member_names = member_names,
          member_short_key = member_short_key ?: throw Util.missingProperty("member_short_key",
              "member_short_key", reader),
          recent_mention_keys = recent_mention_keys as List<String>,
          unread = unread,
          unread_replies = unread_replies
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ThreadMember> = this.constructorRef
          ?: ThreadMember::class.java.getDeclaredConstructor(Long::class.javaObjectType,
              Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaObjectType,
              FeedItem::class.java, String::class.java, String::class.java, String::class.java,
              List::class.java, Contact::class.java, String::class.java, List::class.java,
              String::class.java, List::class.java, Long::class.javaObjectType, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // The parameter types above list the sixteen properties in constructor order, using
            // primitive long where the property is non-null, then the Int mask and the marker; a
            // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            this.constructorRef = it
          }
      // Required values are still checked before the call. mask0 is still -1 here, and its set bit
      // 13 tells the defaults constructor to use the default for recent_mention_keys in place of
      // the null passed.
      return localConstructor.newInstance(
          count,
          date_accessed ?: throw Util.missingProperty("date_accessed", "date_accessed", reader),
          date_added ?: throw Util.missingProperty("date_added", "date_added", reader),
          date_modified,
          feed,
          feed_key ?: throw Util.missingProperty("feed_key", "feed_key", reader),
          feed_target_key ?: throw Util.missingProperty("feed_target_key", "feed_target_key", reader),
          id ?: throw Util.missingProperty("id", "id", reader),
          latest_replies,
          member,
          member_key ?: throw Util.missingProperty("member_key", "member_key", reader),
          member_names,
          member_short_key ?: throw Util.missingProperty("member_short_key", "member_short_key",
              reader),
          recent_mention_keys,
          unread,
          unread_replies,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes every key on each call, nullable ones included, in options order. A null ThreadMember
   * is rejected, so callers that need null support must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ThreadMember?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    nullableLongAdapter.toJson(writer, value_.count)
    writer.name("date_accessed")
    longAdapter.toJson(writer, value_.date_accessed)
    writer.name("date_added")
    longAdapter.toJson(writer, value_.date_added)
    writer.name("date_modified")
    nullableLongAdapter.toJson(writer, value_.date_modified)
    writer.name("feed")
    nullableFeedItemAdapter.toJson(writer, value_.feed)
    writer.name("feed_key")
    stringAdapter.toJson(writer, value_.feed_key)
    writer.name("feed_target_key")
    stringAdapter.toJson(writer, value_.feed_target_key)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("latest_replies")
    nullableListOfFeedItemAdapter.toJson(writer, value_.latest_replies)
    writer.name("member")
    nullableContactAdapter.toJson(writer, value_.member)
    writer.name("member_key")
    stringAdapter.toJson(writer, value_.member_key)
    writer.name("member_names")
    nullableListOfSimpleThreadMemberAdapter.toJson(writer, value_.member_names)
    writer.name("member_short_key")
    stringAdapter.toJson(writer, value_.member_short_key)
    writer.name("recent_mention_keys")
    listOfStringAdapter.toJson(writer, value_.recent_mention_keys)
    writer.name("unread")
    nullableLongAdapter.toJson(writer, value_.unread)
    writer.name("unread_replies")
    nullableListOfFeedItemAdapter.toJson(writer, value_.unread_replies)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ThreadMember)"
}
