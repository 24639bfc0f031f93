/*
 * Singleton exception with a fixed message for a missing streamer.
 */
package com.solvino.conference.network

object NoStreamerError : Exception("No streamer returned")
