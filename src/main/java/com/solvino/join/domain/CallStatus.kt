/*
 * Outcome of a call lookup: the call found, no call, or error.
 */
package com.solvino.join.domain

import com.solvino.model.Call

sealed class CallStatus {
  data class CallResult(val call: Call) : CallStatus()
  object CallDoesNotExist : CallStatus()
  object CallError : CallStatus()
}
