/*
 * Holds an optional direction string and an optional type string.
 */
package com.garbeno.core.data.store.model

data class DescriptionDetails(
    val direction: String?,
    val type: String?
)
