/*
 * Links a user key to an optional duty setter value.
 */
package com.garbeno.core.data.store.model

data class UserDutySetter(
    val userKey: String,
    val dutySetter: String?
)
