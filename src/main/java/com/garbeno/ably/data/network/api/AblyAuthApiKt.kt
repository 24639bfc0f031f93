/*
 * Adds a check on OkHttp requests that matches the channel-auth endpoint by its encoded path.
 */
@file:JvmName("AblyAuthApiKt")

package com.garbeno.ably.data.network.api

import okhttp3.Request

/**
 * This is a case-sensitive substring match, so /v2/api/realtime/channelauth/x also matches.
 */
val Request.isAblyAuthRequest: Boolean get() =
    url.encodedPath.contains("api/realtime/channelauth", ignoreCase = false)
