/*
 * Reads and writes DescriptionDetails as a JSON object with five keys, all nullable, using three
 * shared adapters for the String, Int and Boolean fields. While reading, a bit mask records which
 * of the three defaulted fields appeared. If all three appeared, the plain constructor builds the
 * object. Otherwise a cached reflective constructor fills in defaults for the rest.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DescriptionDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DescriptionDetails>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("description_direction", "description_type", "description_duration",
      "status", "missed")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "description_direction")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "description_duration")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "missed")

  @Volatile
  private var constructorRef: Constructor<DescriptionDetails>? = null

  override fun fromJson(reader: JsonReader): DescriptionDetails {
    // Bits 2, 3 and 4 match description_duration, status and missed, the only parameters with
    // defaults, and each bit is cleared when its key is read. The first two fields have no bit, so
    // when they are absent they stay null and no error is raised.
    var mask0 = -1
    var description_direction: String? = null
    var description_type: String? = null
    var description_duration: Int? = null
    var status: String? = null
    var missed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          description_direction = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          description_type = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          description_duration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          missed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 is -1 with bits 2, 3 and 4 (0x1c) cleared, meaning all three keys were present.
    // Example: input holding only "status" leaves 0xfffffff7. Bits 2 and 4 stay set, so the
    // reflective path defaults description_duration and missed.
    if (mask0 == 0xffffffe3.toInt()) {
      return DescriptionDetails(
          description_direction = description_direction,
          description_type = description_type,
          description_duration = description_duration,
          status = status,
          missed = missed
      )
    } else {
      // The parameter types mirror the five fields, followed by the Int mask and the marker. The
      // lookup runs once and is reused through constructorRef.
      val localConstructor: Constructor<DescriptionDetails>? = this.constructorRef
          ?: DescriptionDetails::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaObjectType, String::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor!!.newInstance(
          description_direction,
          description_type,
          description_duration,
          status,
          missed,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DescriptionDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every call writes all five keys in declaration order, passing null values through the
    // nullable adapters.
    writer.beginObject()
    writer.name("description_direction")
    nullableStringAdapter.toJson(writer, value_.description_direction)
    writer.name("description_type")
    nullableStringAdapter.toJson(writer, value_.description_type)
    writer.name("description_duration")
    nullableIntAdapter.toJson(writer, value_.description_duration)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("missed")
    nullableBooleanAdapter.toJson(writer, value_.missed)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DescriptionDetails").append(')') }
}
