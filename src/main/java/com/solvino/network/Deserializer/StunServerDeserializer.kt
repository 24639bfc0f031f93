/*
 * Lets Gson build a StunServer from each server entry by handing the element's string form
 * straight to the StunServer constructor, with no checking or parsing of the URL here.
 */
package com.solvino.network.Deserializer

import com.garbeno.rtc.provider.nat.StunServer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * The settings list each STUN server as its bare URL, e.g. "stun:stun.example.com:3478".
 */
class StunServerDeserializer : JsonDeserializer<StunServer> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): StunServer {
        return StunServer(json.asString)
    }
}
