package com.garbeno.common.tracing

/**
 * A running trace; metrics recorded on it are kept under their [TraceMetric] name.
 */
interface Trace {
    fun record(metric: TraceMetric, value: Int)
}
