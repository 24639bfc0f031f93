/*
 * Singleton exception with a fixed message for a missing viewer.
 */
package com.solvino.conference.network

object NoViewerError : Exception("No viewer returned")
