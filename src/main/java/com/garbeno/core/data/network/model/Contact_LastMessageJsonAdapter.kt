/*
 * Reads and writes Contact.LastMessage as a JSON object with keys "orientation", "text" and
 * "mms_url". The first two are required non-null strings, while "mms_url" may be null or absent. A
 * bit mask records whether "mms_url" was seen, and that decides between the plain constructor and
 * a cached reflective constructor that fills in defaults.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Contact_LastMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Contact.LastMessage>() {
  /**
   * The key order fixes the indexes selectName returns: 0, 1 and 2 in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orientation", "text", "mms_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "orientation")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "mms_url")

  @Volatile
  private var constructorRef: Constructor<Contact.LastMessage>? = null

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("Contact.LastMessage").append(')') }

  public override fun fromJson(reader: JsonReader): Contact.LastMessage {
    // All bits start set. Only bit 2 (value 4), the third parameter, is ever cleared, and that
    // happens once "mms_url" is read, even as an explicit JSON null.
    var mask0 = -1
    var orientation: String? = null
    var text: String? = null
    var mms_url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> orientation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orientation",
            "orientation", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        2 -> {
          mms_url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is equal only when "mms_url" was read, because -1 with bit 2 cleared is 0xfffffffb. If
    // the key was absent, the mask stays -1 and the reflective path runs, so whatever default
    // Contact.LastMessage declares for mms_url applies instead of null.
    if (mask0 == 0xfffffffb.toInt()) {
      return Contact.LastMessage(
          orientation = orientation ?: throw Util.missingProperty("orientation", "orientation",
              reader),
          text = text ?: throw Util.missingProperty("text", "text", reader),
          mms_url = mms_url
      )
    } else {
      // The constructor that takes an extra Int mask and a marker is looked up once, stored in the
      // volatile field, and reused by later calls.
      val localConstructor: Constructor<Contact.LastMessage>? = this.constructorRef
          ?: Contact.LastMessage::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor!!.newInstance(
          orientation ?: throw Util.missingProperty("orientation", "orientation", reader),
          text ?: throw Util.missingProperty("text", "text", reader),
          mms_url,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Contact.LastMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orientation")
    stringAdapter.toJson(writer, value_.orientation)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("mms_url")
    nullableStringAdapter.toJson(writer, value_.mms_url)
    writer.endObject()
  }
}
