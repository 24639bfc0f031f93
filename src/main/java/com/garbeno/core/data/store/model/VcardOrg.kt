package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonClass

/**
 * Represents info of vCard organization.
 */
@JsonClass(generateAdapter = true)
data class VcardOrg(
  val org: Any?,
) {
  /**
   * Convenience function to get [org] value as a list of strings.
   */
  fun getOrgValue(): List<String>? = when (org) {
    is String -> listOf(org)
    is List<*> -> org.filterIsInstance<String>()
    else -> null
  }
}
