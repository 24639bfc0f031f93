package com.garbeno.core.exception

/**
 * An exception thrown when there are network connection problems.
 */
class FlakyNetworkException : RuntimeException()
