package com.solvino.analytics

import androidx.annotation.Keep

/**
 * Error response object
 */
@Keep
data class HttpErrorResponse(
  val code: Int,
  val error: Error)
