/*
 * Key and type pair that identifies which remote update to remove.
 */
package com.garbeno.core.data.store.model

data class RemoteUpdateRemoveItem(val key: String, val type: UpdateType) {
    override fun toString(): String {
        return "RemoteUpdateRemoveItem(key=$key, type=$type)"
    }
}
