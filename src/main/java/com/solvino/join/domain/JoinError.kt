/*
 * Reasons a join attempt can fail, carried by JoinState.ErrorJoining.
 */
package com.solvino.join.domain

enum class JoinError {
  CallLocked,
  CallFull,
  CheckLockFailed,
  RegisterViewerFailed
}
