/*
 * Holds a reaction's count, ids, keys, whether it was reacted to, and when it was added.
 */
package com.garbeno.core.domain.model

data class Reaction(
        val dateAdded: Long,
        val hasReacted: Boolean,
        val ids: List<Long>,
        val keys: List<String>,
        val num: Long,
)
