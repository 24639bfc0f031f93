/*
 * Holds two required link strings, named full and recap, with neither allowed to be null.
 */
package com.garbeno.airecap.data.domain.model

data class LinkAccess(
    val full: String,
    val recap: String
)
