/*
 * Defines one trace-metric object built from the string channel_count.
 */
package com.garbeno.ably.data

import com.garbeno.common.tracing.TraceMetric

internal object AblyTokenRefreshChannelCount: TraceMetric("channel_count")
