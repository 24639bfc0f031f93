/*
 * Holds the weak-connection banner's height, 0 by default. Its presence alone sets
 * isWeakConnection.
 */
package com.solvino.conference.common.connectivity.model

data class WeakConnectionBanner(val height: Int = 0)
