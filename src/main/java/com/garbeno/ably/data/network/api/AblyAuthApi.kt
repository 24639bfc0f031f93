package com.garbeno.ably.data.network.api

import wj.y_2
import zj.a_2

/**
 * Requests a realtime token for the channels named in the body.
 */
interface AblyAuthApi {

    /**
     * Body values may be null sets; each implementation supplies its own endpoint path.
     */
    suspend fun getRealtimeChannelAuth(@a_2 body: Map<String, Set<String>?>): y_2<RealtimeChannelAuth>
}
