/*
 * Closed set of ways to join; each case is a singleton object.
 */
package com.solvino.join.model

sealed class JoinMode {
  object Video : JoinMode()

  object AudioOnly : JoinMode()

  object DialIn : JoinMode()

  object ViewScreenShare : JoinMode()
}
