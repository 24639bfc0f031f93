/*
 * Holds a url and a path string as value-compared data.
 */
package com.solvino.home.model

data class UrlSearchString(
  val url: String,
  val path: String,
)
