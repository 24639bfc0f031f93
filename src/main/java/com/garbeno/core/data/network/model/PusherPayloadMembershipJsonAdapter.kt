/*
 * Converts a membership payload between a JSON object and PusherPayloadMembership. fromJson reads
 * the object in one pass. Each name is mapped through options to a branch index and decoded with a
 * per-type adapter that several fields share, and unknown names are skipped. The object is then
 * built with the plain constructor when recent_mention_keys was present, and with the reflective
 * defaults constructor otherwise. date_accessed and id fail when null or absent,
 * recent_mention_keys fails on null but takes its default when absent, and every other field
 * accepts null. toJson writes all eighteen names in the same order as options.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PusherPayloadMembershipJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PusherPayloadMembership>() {
  /**
   * A name's position in this list is the index that selectName returns and that the when in
   * fromJson branches on, so adding or moving a name means changing both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channel_key",
      "channel_short_key", "count", "date_accessed", "date_added", "date_modified", "feed",
      "feed_key", "feed_target_key", "id", "latest_replies", "member", "member_key", "member_names",
      "member_short_key", "recent_mention_keys", "unread", "unread_replies")

  /**
   * Serves all seven nullable string fields, not only channel_key.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "channel_key")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "count")

  /**
   * Primitive long adapter used only for date_accessed, so a JSON null for that name fails
   * decoding instead of being stored.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "date_accessed")

  private val nullableFeedItemAdapter: JsonAdapter<FeedItem?> =
      moshi.adapter(FeedItem::class.java, emptySet(), "feed")

  /**
   * Non-null string adapter used only for id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Shared by latest_replies and unread_replies.
   */
  private val nullableListOfFeedItemAdapter: JsonAdapter<List<FeedItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeedItem::class.java), emptySet(),
          "latest_replies")

  private val nullableContactAdapter: JsonAdapter<Contact?> =
      moshi.adapter(Contact::class.java, emptySet(), "member")

  private val nullableListOfSimpleThreadMemberAdapter: JsonAdapter<List<SimpleThreadMember>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SimpleThreadMember::class.java),
          emptySet(), "member_names")

  /**
   * Non-null list adapter for recent_mention_keys, so a JSON null for that name is rejected,
   * unlike an absent name.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "recent_mention_keys")

  @Volatile
  private var constructorRef: Constructor<PusherPayloadMembership>? = null

  override fun fromJson(reader: JsonReader): PusherPayloadMembership {
    // Every local starts as null so that, after the loop, an absent name can be told apart from a
    // decoded value.
    var channel_key: String? = null
    var channel_short_key: String? = null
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
    // Bit mask of parameters still lacking a value, starting with all bits set; only bit 15, for
    // recent_mention_keys, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> channel_key = nullableStringAdapter.fromJson(reader)
        1 -> channel_short_key = nullableStringAdapter.fromJson(reader)
        2 -> count = nullableLongAdapter.fromJson(reader)
        // A JSON null here throws unexpectedNull at once; an absent name is caught only after the
        // loop as missingProperty.
        3 -> date_accessed = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date_accessed",
            "date_accessed", reader)

        4 -> date_added = nullableLongAdapter.fromJson(reader)
        5 -> date_modified = nullableLongAdapter.fromJson(reader)
        6 -> feed = nullableFeedItemAdapter.fromJson(reader)
        7 -> feed_key = nullableStringAdapter.fromJson(reader)
        8 -> feed_target_key = nullableStringAdapter.fromJson(reader)
        9 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        10 -> latest_replies = nullableListOfFeedItemAdapter.fromJson(reader)
        11 -> member = nullableContactAdapter.fromJson(reader)
        12 -> member_key = nullableStringAdapter.fromJson(reader)
        13 -> member_names = nullableListOfSimpleThreadMemberAdapter.fromJson(reader)
        14 -> member_short_key = nullableStringAdapter.fromJson(reader)
        // 0xffff7fff is -1 with bit 15 (0x8000) cleared, which is exactly the value tested after
        // the loop.
        15 -> {
          recent_mention_keys = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "recent_mention_keys", "recent_mention_keys", reader)
          // Clear the default-value bit of recent_mention_keys (parameter 15)
          mask0 = mask0 and 0xffff7fff.toInt()
        }

        16 -> unread = nullableLongAdapter.fromJson(reader)
        17 -> unread_replies = nullableListOfFeedItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if recent_mention_keys was read, mask0 is 0xffff7fff and this branch runs; if it
    // was absent, mask0 stays -1 with bit 15 set and the else branch runs.
    if (mask0 == 0xffff7fff.toInt()) {
      // Every parameter with a default value was present, so the primary constructor is used.
      @Suppress("UNCHECKED_CAST")
      return PusherPayloadMembership(
          channel_key = channel_key,
          channel_short_key = channel_short_key,
          count = count,
          date_accessed = date_accessed ?: throw Util.missingProperty("date_accessed", "date_accessed",
              reader),
          date_added = date_added,
          date_modified = date_modified,
          feed = feed,
          feed_key = feed_key,
          feed_target_key = feed_target_key,
          id = id ?: throw Util.missingProperty("id", "id", reader),
          latest_replies = latest_replies,
          member = member,
          member_key = member_key,
          member_names = member_names,
          member_short_key = member_short_key,
          recent_mention_keys = recent_mention_keys as List<String>,
          unread = unread,
          unread_replies = unread_replies
      )
    } else {
      // Use the synthetic defaults constructor so missing values take their defaults.
      val localConstructor: Constructor<PusherPayloadMembership> = this.constructorRef
          ?: PusherPayloadMembership::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Long::class.javaObjectType, Long::class.javaPrimitiveType,
              Long::class.javaObjectType, Long::class.javaObjectType, FeedItem::class.java,
              String::class.java, String::class.java, String::class.java, List::class.java,
              Contact::class.java, String::class.java, List::class.java, String::class.java,
              List::class.java, Long::class.javaObjectType, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Arguments follow the constructor's parameter order, then mask0 and a null marker.
      // recent_mention_keys may still be null here because its set mask bit selects the default,
      // while an absent date_accessed or id still throws missingProperty.
      return localConstructor.newInstance(
          channel_key,
          channel_short_key,
          count,
          date_accessed ?: throw Util.missingProperty("date_accessed", "date_accessed", reader),
          date_added,
          date_modified,
          feed,
          feed_key,
          feed_target_key,
          id ?: throw Util.missingProperty("id", "id", reader),
          latest_replies,
          member,
          member_key,
          member_names,
          member_short_key,
          recent_mention_keys,
          unread,
          unread_replies,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value throws, so callers must wrap the adapter with nullSafe() to accept one. Null
   * fields go through the nullable adapters, so whether their names appear depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PusherPayloadMembership?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel_key")
    nullableStringAdapter.toJson(writer, value_.channel_key)
    writer.name("channel_short_key")
    nullableStringAdapter.toJson(writer, value_.channel_short_key)
    writer.name("count")
    nullableLongAdapter.toJson(writer, value_.count)
    writer.name("date_accessed")
    // date_accessed is a primitive, so it is always written as a number.
    longAdapter.toJson(writer, value_.date_accessed)
    writer.name("date_added")
    nullableLongAdapter.toJson(writer, value_.date_added)
    writer.name("date_modified")
    nullableLongAdapter.toJson(writer, value_.date_modified)
    writer.name("feed")
    nullableFeedItemAdapter.toJson(writer, value_.feed)
    writer.name("feed_key")
    nullableStringAdapter.toJson(writer, value_.feed_key)
    writer.name("feed_target_key")
    nullableStringAdapter.toJson(writer, value_.feed_target_key)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("latest_replies")
    nullableListOfFeedItemAdapter.toJson(writer, value_.latest_replies)
    writer.name("member")
    nullableContactAdapter.toJson(writer, value_.member)
    writer.name("member_key")
    nullableStringAdapter.toJson(writer, value_.member_key)
    writer.name("member_names")
    nullableListOfSimpleThreadMemberAdapter.toJson(writer, value_.member_names)
    writer.name("member_short_key")
    nullableStringAdapter.toJson(writer, value_.member_short_key)
    writer.name("recent_mention_keys")
    // recent_mention_keys is non-null, so a list is always written for it.
    listOfStringAdapter.toJson(writer, value_.recent_mention_keys)
    writer.name("unread")
    nullableLongAdapter.toJson(writer, value_.unread)
    writer.name("unread_replies")
    nullableListOfFeedItemAdapter.toJson(writer, value_.unread_replies)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PusherPayloadMembership)"
}
