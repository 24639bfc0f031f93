/*
 * Singleton exception whose fixed message reports no free streaming slots.
 */
package com.solvino.conference.network

object NoStreamingSlotsAvailable : Exception("No streaming slots available")
