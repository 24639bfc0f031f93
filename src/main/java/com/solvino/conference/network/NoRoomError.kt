/*
 * Singleton exception whose fixed message says no room details were returned.
 */
package com.solvino.conference.network

object NoRoomError : Exception("No room details returned")
