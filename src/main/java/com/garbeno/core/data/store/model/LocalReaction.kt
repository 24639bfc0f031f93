/*
 * Holds a reaction code together with its use count and last-used value.
 */
package com.garbeno.core.data.store.model

data class LocalReaction(val count: Long, val lastUsed: Long, val reactionCode: String)
