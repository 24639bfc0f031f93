/*
 * Singleton exception whose fixed message reports a missing UM response.
 */
package com.solvino.conference.network

object UniqueMeetingCreationError : Exception("No UM response returned")
