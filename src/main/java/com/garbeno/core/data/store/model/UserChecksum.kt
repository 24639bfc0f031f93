/*
 * Pairs a user key with a checksum string as one stored record.
 */
package com.garbeno.core.data.store.model

data class UserChecksum(
    val userKey: String,
    val checksum: String
)
