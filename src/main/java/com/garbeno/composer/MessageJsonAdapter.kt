/*
 * Converts Message to and from JSON with Moshi, giving each field to a type-specific adapter
 * fetched once from the Moshi instance at construction. fromJson reads keys in any order, skips
 * unknown ones and rejects explicit nulls, while a bit mask records which of the six fields it
 * saw. When all six arrive it calls the ordinary constructor. Otherwise it passes the mask to
 * Kotlin's default-argument constructor, which is found reflectively and cached, so missing fields
 * take Message's defaults. toJson writes all six keys.
 */
package com.garbeno.composer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class MessageJsonAdapter(moshi: Moshi) : JsonAdapter<Message>() {
  /**
   * Key order fixes the indices selectName returns below: imageUrl is 0 and text is 5, and any
   * name not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl",
      "ignoredRichMediaUrls", "mmsAttachments", "mmsParams", "params", "text")

  /**
   * Shared by imageUrl and text, since both are non-null Strings.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "imageUrl")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "ignoredRichMediaUrls")

  private val listOfMmsAdapter: JsonAdapter<MutableList<Mms>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Mms::class.java), emptySet(),
          "mmsAttachments")

  private val mapOfAnyAnyAdapter: JsonAdapter<MutableMap<Any, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, Any::class.java, Any::class.java),
          emptySet(), "mmsParams")

  private val mapOfStringStringAdapter: JsonAdapter<MutableMap<String, String?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          String::class.java), emptySet(), "params")

  @Volatile
  private var constructorRef: Constructor<Message>? = null

  override fun fromJson(reader: JsonReader): Message {
    var imageUrl: String? = null
    var ignoredRichMediaUrls: List<String>? = null
    var mmsAttachments: MutableList<Mms>? = null
    var mmsParams: MutableMap<Any, Any>? = null
    var params: MutableMap<String, String?>? = null
    var text: String? = null
    // -1 has every bit set, and each field read clears its own bit (imageUrl is bit 0, text is bit
    // 5), so a bit still set later means "use the default".
    var mask: Int = -1
    reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            // An explicit JSON null throws because the field is non-nullable; if a key repeats,
            // the later value overwrites the earlier one.
            imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
            mask = mask and 0xfffffffe.toInt()
          }
          1 -> {
            ignoredRichMediaUrls = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ignoredRichMediaUrls", "ignoredRichMediaUrls", reader)
            mask = mask and 0xfffffffd.toInt()
          }
          2 -> {
            mmsAttachments = listOfMmsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mmsAttachments", "mmsAttachments", reader)
            mask = mask and 0xfffffffb.toInt()
          }
          3 -> {
            mmsParams = mapOfAnyAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mmsParams", "mmsParams", reader)
            mask = mask and 0xfffffff7.toInt()
          }
          4 -> {
            params = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params", reader)
            mask = mask and 0xffffffef.toInt()
          }
          5 -> {
            text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
            mask = mask and 0xffffffdf.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
            skipName()
            // The value of an unknown key is discarded whatever its shape, whether scalar, array
            // or object.
            skipValue()
          }
        }
      }
      endObject()
    }
    // 0xffffffc0 is -1 with the low six bits cleared, so every field was present and none of the
    // casts can meet null.
    return if (mask == 0xffffffc0.toInt()) {
      Message(
          imageUrl = imageUrl as String,
          ignoredRichMediaUrls = ignoredRichMediaUrls as List<String>,
          mmsAttachments = mmsAttachments as MutableList<Mms>,
          mmsParams = mmsParams as MutableMap<Any, Any>,
          params = params as MutableMap<String, String?>,
          text = text as String
      )
    } else {
      // Example: JSON holding only "text" leaves mask 0xffffffdf with bits 0–4 set, so the other
      // five values come from Message's defaults and the nulls passed for them are ignored.
      val localConstructor = constructorRef
      val constructor = localConstructor ?: Message::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, List::class.java, Map::class.java, Map::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      constructor.newInstance(imageUrl, ignoredRichMediaUrls, mmsAttachments, mmsParams, params,
          text, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Message?) {
    writer.run {
      if (value_ == null) {
        // Null is refused here, not written as JSON null; wrapping the adapter with nullSafe()
        // handles null before this point.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Every field is written, even one equal to its default, in the same order as options.
      beginObject()
      writer.name("imageUrl")
      stringAdapter.toJson(writer, value_.imageUrl)
      writer.name("ignoredRichMediaUrls")
      listOfStringAdapter.toJson(writer, value_.ignoredRichMediaUrls)
      writer.name("mmsAttachments")
      listOfMmsAdapter.toJson(writer, value_.mmsAttachments)
      writer.name("mmsParams")
      mapOfAnyAnyAdapter.toJson(writer, value_.mmsParams)
      writer.name("params")
      mapOfStringStringAdapter.toJson(writer, value_.params)
      writer.name("text")
      stringAdapter.toJson(writer, value_.text)
      endObject()
    }
  }

  /**
   * The capacity of 29 is the exact length of the resulting string: 21 characters of prefix, 7 for
   * the name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Message").append(')') }
}
