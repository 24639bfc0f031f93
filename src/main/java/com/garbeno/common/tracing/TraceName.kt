package com.garbeno.common.tracing

/**
 * The key a trace is started under; the string, not the Kotlin name, identifies it.
 */
abstract class TraceName(val name: String)
