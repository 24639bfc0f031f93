/*
 * Binds the channel-auth call to a POST path that is relative to the base URL.
 */
package com.garbeno.ably.data.network.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

@JvmSuppressWildcards
interface AblyAuthDmApi : AblyAuthApi {

    /**
     * There is no leading slash, so a base URL ending in /v1/ resolves this path to
     * /v1/ablychannelauth/.
     */
    @POST("ablychannelauth/")
    override suspend fun getRealtimeChannelAuth(@Body body: Map<String, Set<String>?>): Response<RealtimeChannelAuth>
}
