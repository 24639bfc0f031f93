/*
 * Binds all six AiRecapApi calls to routes under the api/ prefix, so Retrofit can build a request
 * for each one. The access calls narrow their return type to CallAccessDP, which Kotlin's override
 * rules require to be a subtype of CallAccess. Callers holding this interface therefore get the
 * narrower type, while callers holding AiRecapApi still see CallAccess.
 */
package com.garbeno.airecap.data.network.api

import com.garbeno.airecap.data.network.model.AiRecap
import com.garbeno.airecap.data.network.model.AiRecapMomentFeedback
import com.garbeno.airecap.data.network.model.CallAccessDP
import kotlinx.serialization.json.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface AiRecapDPApi: AiRecapApi {

    /**
     * Hits the same route as getMeetingAccess but sends no is_uc_call query.
     */
    @GET("api/callaccess/{call_id}")
    override suspend fun getCallAccess(@Path("call_id") callId: Long): CallAccessDP

    @GET("api/callaccess/{call_id}")
    override suspend fun getMeetingAccess(
        @Path("call_id") callId: Long,
        @Query("is_uc_call") isDm: Boolean,
    ): CallAccessDP

    /**
     * setAccess and updateAccess share this path and differ only in sending POST or PUT.
     */
    @POST("api/callaccess/{call_id}")
    override suspend fun setAccess(
        @Path("call_id") callId: Long,
        @Body body: JsonObject,
        @Query("is_uc_call") isDm: Boolean,
    ): CallAccessDP

    @PUT("api/callaccess/{call_id}")
    override suspend fun updateAccess(
        @Path("call_id") callId: Long,
        @Body body: JsonObject,
        @Query("is_uc_call") isDm: Boolean,
    ): CallAccessDP

    @GET("api/callai/airecap")
    override suspend fun getRecaps(
        @Query("ids") ids: String,
        @Query("extended") extended: Boolean,
        @Query("is_uc_call") isDm: Boolean,
    ): List<AiRecap>

    /**
     * feedKey is substituted into the path, and the JSON body is sent unchanged.
     */
    @PATCH("api/callai/event/{feed_key}")
    override suspend fun setFeedback(
        @Path("feed_key") feedKey: String,
        @Body body: JsonObject,
    ): AiRecapMomentFeedback
}
