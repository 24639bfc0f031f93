package com.garbeno.ably.data

import a6.b_2

/**
 * Keyed by the name "ably_token_refresh"; the string, not the object name, identifies it.
 */
internal object AblyTokenRefresh: b_2.a_2("ably_token_refresh")
