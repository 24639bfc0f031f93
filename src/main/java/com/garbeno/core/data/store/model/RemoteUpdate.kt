/*
 * Remote update of a given type, and toRemoveItem keeps only its key and type.
 */
package com.garbeno.core.data.store.model

data class RemoteUpdate(
    val key: String,
    val type: UpdateType,
    val updateTimestamp: Long,
    val update: String
) {
    fun toRemoveItem() = RemoteUpdateRemoveItem(key, type)
}
