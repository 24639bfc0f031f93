/*
 * Maps stored strings to update types; only the exact, case-sensitive text CONTACT matches, and
 * anything else throws IllegalStateException.
 */
package com.garbeno.core.data.store.model

enum class UpdateType {

    CONTACT;

    companion object {
        fun fromStoreModel(value: String): UpdateType {
            return when(value) {
                "CONTACT" -> CONTACT
                else -> error("No matching UpdateType found for $value")
            }
        }
    }
}
