/*
 * Defines one trace-name object built from the string ably_token_refresh.
 */
package com.garbeno.ably.data

import com.garbeno.common.tracing.TraceName

internal object AblyTokenRefresh: TraceName("ably_token_refresh")
