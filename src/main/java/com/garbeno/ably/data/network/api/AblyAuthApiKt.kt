@file:JvmName("AblyAuthApiKt")

package com.garbeno.ably.data.network.api

import okhttp3.Request
import si.p_2

/**
 * Matches the path fragment anywhere in the text, case-sensitively since the flag is false.
 */
val Request.isAblyAuthRequest: Boolean get() =
    p_2.u(a.b(), "api/realtime/channelauth", false)
