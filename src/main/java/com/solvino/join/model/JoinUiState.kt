/*
 * Fixed outcomes of joining: viewer result, lock-check failure, locked or full.
 */
package com.solvino.join.model

enum class JoinUiState {
  VIEWER_JOINED, VIEWER_ERROR, CHECK_LOCK_ERROR, CONFERENCE_LOCKED, CONFERENCE_FULL
}
