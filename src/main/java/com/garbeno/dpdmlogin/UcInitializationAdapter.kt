/*
 * Turns a response JSON object into a DpTokenResult.UcInitializationModel. It takes the pusher key
 * and the raw user element from bootstrap_config, and the auth token from the auth key via a
 * separate snake_case Gson.
 */
package com.garbeno.dpdmlogin

import com.garbeno.dpdmlogin.model.AuthToken
import com.garbeno.dpdmlogin.model.DpTokenResult
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Parses the [DpTokenResult.UcInitializationModel]
 */
class UcInitializationAdapter : JsonDeserializer<DpTokenResult> {
    /**
     * The underscore naming policy maps keys such as access_token onto AuthToken's camelCase
     * properties.
     */
    private val gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()

    override fun deserialize(
        src: JsonElement,
        srcType: Type,
        context: JsonDeserializationContext,
    ): DpTokenResult? = try {
        val bootstrapConfig = src.asJsonObject["bootstrap_config"]
        val pusherApiKey = bootstrapConfig.asJsonObject["constants"]
            .asJsonObject["PUSHER_API_KEY"].asString
        val user = bootstrapConfig.asJsonObject["user"]
        val auth = gson.fromJson(src.asJsonObject["auth"], AuthToken::class.java)
        DpTokenResult.UcInitializationModel(auth, user, pusherApiKey)
    } catch (e: Exception) {
        // A missing bootstrap_config or constants entry, or an element of the wrong type, throws,
        // and this turns it into null; a missing user or auth only yields a null field.
        null
    }
}
