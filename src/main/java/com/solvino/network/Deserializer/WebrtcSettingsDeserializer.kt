/*
 * Turns a server response into WebrtcSettings by taking its "data" object, logging when its sip
 * object or sip username is JSON null, and parsing that object with its own Gson instance. That
 * instance maps snake_case keys to fields and reads StunServer entries through
 * StunServerDeserializer.
 */
package com.solvino.network.Deserializer

import com.garbeno.rtc.provider.nat.StunServer
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.solvino.rtc.webrtc.WebrtcSettings
import com.solvino.util.AnalyticsUtil
import java.lang.reflect.Type

class WebrtcSettingsDeserializer : JsonDeserializer<WebrtcSettings> {
    /**
     * A separate Gson is used for the actual mapping, so parsing WebrtcSettings here does not go
     * back through the context that called this deserializer.
     */
    private val gsonReal: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(
            StunServer::class.java,
            StunServerDeserializer()
        )
        .create()

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): WebrtcSettings {
        val data = json.asJsonObject?.getAsJsonObject("data")
        handleLogging(data)
        // When the response has no "data" object, an empty JsonObject is parsed instead, so a
        // WebrtcSettings instance with nothing from the response comes back rather than null.
        return gsonReal.fromJson(data ?: JsonObject(), WebrtcSettings::class.java)
    }

    // Logs when the sip object or its username is null.
    private fun handleLogging(data: JsonObject?) {
        if (data?.get("sip")?.isJsonNull == true) {
            AnalyticsUtil.logMessage("Sip object in WebrtcSettings is null. $data")
            // Returning here also keeps the username check below from reading a JSON null as an
            // object.
            return
        }
        if (data?.getAsJsonObject("sip")?.get("username")?.isJsonNull == true) {
            AnalyticsUtil.logMessage("Sip object in WebrtcSettings has null username. $data")
        }
    }
}
