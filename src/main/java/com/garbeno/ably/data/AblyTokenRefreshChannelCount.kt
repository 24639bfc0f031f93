package com.garbeno.ably.data

import a6.c_2

/**
 * Keyed by "channel_count"; the string is the key, separate from AblyTokenRefresh's.
 */
internal object AblyTokenRefreshChannelCount: c_2.a_2("channel_count")
