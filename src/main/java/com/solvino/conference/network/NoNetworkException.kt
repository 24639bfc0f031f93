/*
 * Singleton exception whose fixed message reports no Internet connection.
 */
package com.solvino.conference.network

object NoNetworkException : Exception("No Internet Connection")
