/*
 * Binds three AiRecapApi calls to routes without the api/ prefix and narrows access results to
 * CallAccessDPM. getCallAccess, setAccess and getRecaps are not overridden, so here they keep the
 * base declarations, which have no HTTP method annotation.
 */
package com.garbeno.airecap.data.network.api

import com.garbeno.airecap.data.network.model.AiRecapMomentFeedback
import com.garbeno.airecap.data.network.model.CallAccessDPM
import kotlinx.serialization.json.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Query

interface AiRecapDPMApi: AiRecapApi {

    /**
     * isDm still defaults to true from the base declaration.
     */
    @GET("callaccess/{call_id}")
    override suspend fun getMeetingAccess(
        @Path("call_id") callId: Long,
        @Query("is_uc_call") isDm: Boolean,
    ): CallAccessDPM

    @PUT("callaccess/{call_id}")
    override suspend fun updateAccess(
        @Path("call_id") callId: Long,
        @Body body: JsonObject,
        @Query("is_uc_call") isDm: Boolean,
    ): CallAccessDPM

    @PATCH("callai/event/{feed_key}")
    override suspend fun setFeedback(
        @Path("feed_key") feedKey: String,
        @Body body: JsonObject,
    ): AiRecapMomentFeedback
}
