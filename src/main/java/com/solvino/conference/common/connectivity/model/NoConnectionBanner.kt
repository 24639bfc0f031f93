/*
 * Holds the no-connection banner's height, 0 by default. Its presence alone sets isDisconnected.
 */
package com.solvino.conference.common.connectivity.model

data class NoConnectionBanner(val height: Int = 0)
