/*
 * Join result: joined with the organizer, or failed with a JoinError.
 */
package com.solvino.join.domain

import com.solvino.model.User

sealed class JoinState {
  data class Joined(val organizer: User) : JoinState()
  data class ErrorJoining(val reason: JoinError) : JoinState()
}
