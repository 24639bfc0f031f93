/*
 * Parses any JSON element as the requested type with the given Gson instance. Errors are logged
 * and swallowed rather than thrown.
 */
package com.garbeno.meetings.network.deserializer

import com.garbeno.common.logging.Logger2
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ObjectDeserializer<T>(
    private val gson: Gson,
    private val dmLog: Logger2
) : JsonDeserializer<T> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): T? {
        // Any exception, not only a parse error, is caught, so a bad payload yields null to
        // whoever asked Gson for this type.
        return try {
            gson.fromJson<T?>(json, typeOfT)
        } catch (exception: Exception) {
            dmLog.d("ObjectDeserializer", "Deserialization failed", exception)
            null
        }

    }
}
