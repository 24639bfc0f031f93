/*
 * Suspending contract that joins an organizer's call, reporting a JoinState.
 */
package com.solvino.join.domain

import com.solvino.model.User

interface JoinUseCase {
  suspend fun joinCall(organizer: User, phoneNumber: String): JoinState
}
