/*
 * Singleton exception whose fixed message says no participant was returned.
 */
package com.solvino.conference.network

object NoParticipantError : Exception("No participant returned")
