/*
 * Reads and writes the ApiError JSON body with Moshi, mapping the snake_case keys "error_code" and
 * "error_type" and the plain keys "exception", "message" and "status" onto the data class.
 * fromJson reads keys in any order into locals and records in a bitmask which keys were present.
 * It then builds the object through the normal constructor when all five were seen, or through
 * Kotlin's default-arguments constructor otherwise. toJson always writes all five names in a fixed
 * order.
 */
package com.garbeno.core.util.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ApiErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiError>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is error_code and 4 is status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error_code",
      "error_type", "exception", "message", "status")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "errorCode")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorType")

    @Volatile
    private var constructorRef: Constructor<ApiError>?=null

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("ApiError").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ApiError {
        // All bits start set; each key read clears its bit (0x1 through 0x10), so a set bit means
        // that parameter should take its default.
        var mask0 = -1
        reader.beginObject()
        var errorCode: Int? = null
        var errorType: String? = null
        var exception: String? = null
        var message: String? = null
        var status: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errorCode = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    errorType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    exception = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    status = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means all five low bits are cleared, so every key was present and the plain
        // constructor is enough.
        if (mask0 == 0xffffffe0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ApiError(
                status = status,
                message = message,
                errorCode = errorCode,
                errorType = errorType,
                exception = exception
            ) as ApiError
        }
        // For example, a body with only "message" leaves mask0 as 0xfffffff7. The
        // default-arguments constructor then takes message as passed and gives the other four
        // their defaults.
        val localConstructor: Constructor<ApiError> = this.constructorRef ?: ApiError::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
            Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
        ).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(
            errorCode,
            errorType,
            exception,
            message,
            status,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiError?) {
        // A null value is rejected here, so nullable values must be wrapped with nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("error_code")
        integerAdapter.toJson(writer, value_.errorCode)
        writer.name("error_type")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("exception")
        stringAdapter.toJson(writer, value_.exception)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("status")
        integerAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
