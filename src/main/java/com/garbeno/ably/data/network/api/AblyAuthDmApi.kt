package com.garbeno.ably.data.network.api

import wj.y_2
import zj.a_2
import zj.o_2

@JvmSuppressWildcards
interface AblyAuthDmApi : AblyAuthApi {

    /**
     * Relative path with trailing slash, resolved against the base URL's path.
     */
    @o_2("ablychannelauth/")
    override suspend fun getRealtimeChannelAuth(@a_2 body: Map<String, Set<String>?>): y_2<RealtimeChannelAuth>
}
