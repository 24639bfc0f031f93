package com.garbeno.core.data.network.model

/**
 * A verified phone number as the server sends it, with the keys of the targets it is verified
 * for; the list may be absent.
 */
data class VerifiedPhone(
    val displayNumber: String,
    val id: String,
    val targetKeys: List<String>?,
)
