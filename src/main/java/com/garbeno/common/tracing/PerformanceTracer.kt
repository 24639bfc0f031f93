package com.garbeno.common.tracing

/**
 * Starts named performance traces.
 */
interface PerformanceTracer {
    fun startTrace(name: TraceName): Trace
}
