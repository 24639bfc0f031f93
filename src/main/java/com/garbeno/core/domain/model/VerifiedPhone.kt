/*
 * Converts the network-layer VerifiedPhone into the domain class, which compares by identity
 * because it is not a data class.
 */
package com.garbeno.core.domain.model

import com.garbeno.core.data.network.model.VerifiedPhone as NetworkVerifiedPhone

class VerifiedPhone(
    val displayNumber: String,
    val id: String,
    val targetKeys: Set<String>
)

/**
 * Null targetKeys become an empty set, and duplicate keys collapse into one entry.
 */
fun NetworkVerifiedPhone.toDomain(): VerifiedPhone {
    return VerifiedPhone(
        displayNumber = displayNumber,
        id = id,
        targetKeys = targetKeys.orEmpty().toSet()
    )
}
