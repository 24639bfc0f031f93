/*
 * Links a contact key to an executive key; conversion keeps only the executive key.
 */
package com.garbeno.core.data.store.model

data class ContactExecutive(
    val key: String,
    val executiveKey: String,
) {
    fun asDomainModel(): String {
        return executiveKey
    }
}
