/*
 * Declares the shared contract for AI recap network calls: reading and writing call access,
 * fetching recaps and sending moment feedback. Methods bind parameters but carry no HTTP verb or
 * path; AiRecapDPApi and AiRecapDPMApi extend it and attach routes.
 */
package com.garbeno.airecap.data.network.api

import com.garbeno.airecap.data.network.model.AiRecap
import com.garbeno.airecap.data.network.model.AiRecapMomentFeedback
import com.garbeno.airecap.data.network.model.CallAccess
import kotlinx.serialization.json.JsonObject
import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.Query

interface AiRecapApi {

    /**
     * Overrides inherit this default, so isDm is true when omitted, even when called through a
     * sub-interface.
     */
    suspend fun getMeetingAccess(
        @Path("call_id") callId: Long,
        @Query("is_uc_call") isDm: Boolean = true,
    ): CallAccess

    suspend fun getCallAccess(@Path("call_id") callId: Long): CallAccess

    suspend fun setAccess(
        @Path("call_id") callId: Long,
        @Body body: JsonObject,
        @Query("is_uc_call") isDm: Boolean,
    ): CallAccess

    suspend fun updateAccess(
        @Path("call_id") callId: Long,
        @Body body: JsonObject,
        @Query("is_uc_call") isDm: Boolean,
    ): CallAccess

    /**
     * extended defaults to true for every implementation, since overrides cannot redeclare
     * defaults.
     */
    suspend fun getRecaps(
        @Query("ids") ids: String,
        @Query("extended") extended: Boolean = true,
        @Query("is_uc_call") isDm: Boolean,
    ): List<AiRecap>

    suspend fun setFeedback(
        @Path("feed_key") feedKey: String,
        @Body body: JsonObject,
    ): AiRecapMomentFeedback
}
