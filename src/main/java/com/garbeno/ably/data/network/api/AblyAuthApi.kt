/*
 * Declares the channel-auth call without an HTTP annotation; the two sub-interfaces override it
 * and add the POST path.
 */
package com.garbeno.ably.data.network.api

import retrofit2.Response
import retrofit2.http.Body

interface AblyAuthApi {

    /**
     * The map is sent as the request body, and a set may be null.
     */
    suspend fun getRealtimeChannelAuth(@Body body: Map<String, Set<String>?>): Response<RealtimeChannelAuth>
}
