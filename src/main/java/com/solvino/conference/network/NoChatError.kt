/*
 * Singleton exception with a fixed message reporting that no chat was returned.
 */
package com.solvino.conference.network

object NoChatError : Exception("No chat returned")
