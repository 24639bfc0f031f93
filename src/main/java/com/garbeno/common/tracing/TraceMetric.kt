package com.garbeno.common.tracing

/**
 * The key of a metric recorded on a [Trace].
 */
abstract class TraceMetric(val name: String)
