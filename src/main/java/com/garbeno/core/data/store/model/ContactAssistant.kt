/*
 * Links a contact key to an assistant key; conversion keeps only the assistant key.
 */
package com.garbeno.core.data.store.model

data class ContactAssistant(
    val key: String,
    val assistantKey: String,
) {
    fun asDomainModel(): String {
        return assistantKey
    }
}
