/*
 * Unwraps one keyed member of a JSON object and parses it as the requested type with the given
 * Gson. When the input is not an object, or no key is set, the element is parsed whole. Any
 * failure is logged at debug level and turned into a null result instead of an exception.
 */
package com.garbeno.meetings.network.deserializer

import com.garbeno.common.logging.Logger2
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import jsonutils.JsonHelper.Companion.getObjectOrNull
import java.lang.reflect.Type

internal class DataDeserializer<T>(
    private val gson: Gson,
    private val dmLog: Logger2,
    private val dataKey: String?
) : JsonDeserializer<T> {
    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): T? {
        try {
            val element = json.getObjectOrNull(dmLog)
            // Example: with dataKey "data", {"data":[1,2]} gives the array [1,2] to Gson.
            val elementToDeserialize = if (element != null && !dataKey.isNullOrEmpty()) {
                // A key absent from the object gives null here, so the property reads throw and
                // the catch returns null.
                element.get(dataKey).let { value ->
                    when {
                        value.isJsonArray -> value.asJsonArray
                        value.isJsonObject -> value.asJsonObject
                        value.isJsonPrimitive -> value.asJsonPrimitive
                        else -> element
                    }
                }
            } else {
                element
            }
            return gson.fromJson<T?>(elementToDeserialize, type)

        } catch (exception: Exception) {
            dmLog.d(
                "DataDeserializer",
                "Deserialization failed",
                JsonParseException("Deserialization of $type failed for $dataKey", exception)
            )
            // Null reaches Gson's caller as the parsed value.
            return null
        }
    }
}
