/*
 * Singleton exception whose fixed message says no call was returned.
 */
package com.solvino.conference.network

object NoCallError : Exception("No call returned")
