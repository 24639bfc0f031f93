/*
 * Reads a JSON object's "data" array and turns it into an array of NetworkSwitchDevice using the
 * injected Gson instance, so callers get the inner list rather than the wrapping object.
 */
package com.garbeno.meetings.network.client.switchcall

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonArray
import com.solvino.conference.meetings.network.model.NetworkSwitchDevice
import java.lang.reflect.Type

/**
 * GSON Deserializer is needed here to parse nested Json Object, which contains an array
 */
class SwitchDeviceDeserializer(private val gson: Gson) :
    JsonDeserializer<Array<NetworkSwitchDevice>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Array<NetworkSwitchDevice> {
        val element = json.asJsonObject?.getAsJsonArray("data")
        // A missing "data" key gives a null array, and the empty JsonArray substitute then yields
        // an empty result rather than null.
        return gson.fromJson(
            element ?: JsonArray(),
            Array<NetworkSwitchDevice>::class.java
        )
    }
}
