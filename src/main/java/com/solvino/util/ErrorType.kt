/*
 * Error kinds: an unknown fallback, plus duplicate email and unavailable user name.
 */
package com.solvino.util

enum class ErrorType {
  UNKNOWN,
  EMAIL_ALREADY_EXISTS,
  USER_NAME_UNAVAILABLE

}
