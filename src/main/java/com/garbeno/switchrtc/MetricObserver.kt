package com.garbeno.switchrtc

/**
 * Every method has an empty default, so implementers override only the metrics they record; a
 * counter or histogram is meant to be created before its name is recorded.
 */
interface MetricObserver {
    /**
     * Register a counter with client
     */
    fun createCounter(name: String, unit: String, description: String) {}

    /**
     * Add to an existing counter
     */
    fun counterAdd(name: String, increment: Double, attributes: Map<String, String>) {}

    /**
     * Register a histogram with client
     */
    fun createHistogram(name: String, unit: String, description: String) {}

    /**
     * Record a value with a histogram
     */
    fun recordHistogram(name: String, value: Double, attributes: Map<String, String>) {}

}
