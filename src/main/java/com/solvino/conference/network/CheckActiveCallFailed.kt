/*
 * One shared exception instance with a fixed message, matchable by identity.
 */
package com.solvino.conference.network

object CheckActiveCallFailed : Exception("CheckSwitchDevices failed")
