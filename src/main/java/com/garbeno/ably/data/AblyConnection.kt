/*
 * Defines one trace-name object built from the string ably_connection.
 */
package com.garbeno.ably.data

import com.garbeno.common.tracing.TraceName

internal object AblyConnection: TraceName("ably_connection")
