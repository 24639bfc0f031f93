package com.garbeno.ably.data.network.api

import wj.y_2
import zj.a_2
import zj.o_2

@JvmSuppressWildcards
interface AblyAuthDPApi : AblyAuthApi {

    /**
     * Rooted path, so it replaces any base-URL path instead of extending it.
     */
    @o_2("/api/realtime/channelauth")
    override suspend fun getRealtimeChannelAuth(@a_2 body: Map<String, Set<String>?>): y_2<RealtimeChannelAuth>
}
