/*
 * Singleton exception with a fixed message reporting an absent call summary.
 */
package com.solvino.conference.network

object NoCallSummaryError : Exception("No call summary returned")
