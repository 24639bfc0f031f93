/*
 * A token request's results: the parsed model with token, raw user JSON and pusher key, or the
 * data-free UserNotLinked and UnknownError objects.
 */
package com.garbeno.dpdmlogin.model

import androidx.annotation.Keep
import com.google.gson.JsonElement

interface DpTokenResult {
    @Keep
    data class UcInitializationModel(
        val auth: AuthToken? = null,
        val user: JsonElement? = null,
        val pusherApiKey: String? = null,
    ) : DpTokenResult

    object UserNotLinked : DpTokenResult
    object UnknownError : DpTokenResult
}
