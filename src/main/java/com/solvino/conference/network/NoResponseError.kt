/*
 * Singleton exception with a fixed message for a missing response.
 */
package com.solvino.conference.network

object NoResponseError : Exception("No response returned")
