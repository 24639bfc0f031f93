/*
 * Exception carrying a caller-supplied message; being a data class, two instances with equal
 * messages compare equal.
 */
package com.solvino.conference.network

data class UnknownException(override val message: String) : Exception()
