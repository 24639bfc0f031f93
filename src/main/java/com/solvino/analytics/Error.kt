/*
 * Error payload read by Gson, where the annotations map snake_case JSON keys onto the type and
 * message fields.
 */
package com.solvino.analytics

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Error(
  val error: String?,
  /**
   * Error's type
   */
  @SerializedName("error_type")
  val errorType: String,
  @SerializedName("error_message")
  val errorMessage: String?)
