/*
 * Converts Mms to and from JSON with the same mask scheme as the Message adapter: two bits record
 * whether uri and mimeType were read. Only when one of them is missing does it use the cached
 * default-argument constructor. uri must not be null, while mimeType accepts an explicit null.
 */
package com.garbeno.composer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class MmsJsonAdapter(moshi: Moshi) : JsonAdapter<Mms>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uri", "mimeType")

  private val uriAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "uri")

  /**
   * Same String lookup as uriAdapter, but declared nullable because mimeType may hold JSON null.
   */
  private val mimeTypeAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "mimeType")

  @Volatile
  private var constructorRef: Constructor<Mms>? = null

  override fun fromJson(reader: JsonReader): Mms {
    var uri: String? = null
    var mimeType: String? = null
    var mask: Int = -1
    reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            uri = uriAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri", "uri", reader)
            mask = mask and 0xfffffffe.toInt()
          }
          1 -> {
            // There is no null check here, so an explicit null still clears bit 1 and overrides
            // any default instead of falling back to it.
            mimeType = mimeTypeAdapter.fromJson(reader)
            mask = mask and 0xfffffffd.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
    }
    // 0xfffffffc means both bits were cleared. For example, {"uri":"a"} leaves mask 0xfffffffd,
    // which takes the reflective path so the missing parameter follows Mms's declared default.
    return if (mask == 0xfffffffc.toInt()) {
      Mms(
          uri = uri as String,
          mimeType = mimeType
      )
    } else {
      val localConstructor = constructorRef
      val constructor = localConstructor ?: Mms::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it }
      constructor.newInstance(uri, mimeType, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Mms?) {
    writer.run {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      beginObject()
      writer.name("uri")
      uriAdapter.toJson(writer, value_.uri)
      writer.name("mimeType")
      mimeTypeAdapter.toJson(writer, value_.mimeType)
      endObject()
    }
  }

  /**
   * The capacity of 25 matches the length of the output string.
   */
  public override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Mms").append(')') }
}
