/*
 * Binds the channel-auth call to an absolute POST path, with the map sent as the body.
 */
package com.garbeno.ably.data.network.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Keeps the body type free of Java wildcards, so Retrofit sees Map<String, Set<String>> when it
 * picks a converter.
 */
@JvmSuppressWildcards
interface AblyAuthDPApi : AblyAuthApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL.
     */
    @POST("/api/realtime/channelauth")
    override suspend fun getRealtimeChannelAuth(@Body body: Map<String, Set<String>?>): Response<RealtimeChannelAuth>
}
